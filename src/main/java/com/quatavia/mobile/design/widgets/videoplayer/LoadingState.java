/*
 * Labels the player state LOADING; getIconRes returns the video_player_loading drawable fixed once
 * in the constructor.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import com.quatavia.mobile.design.R;

public final class LoadingState extends PlayerState {
    public final int iconRes;

    public LoadingState() {
        super("LOADING");
        this.iconRes = R.drawable.video_player_loading;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }
}
