/*
 * Labels the player state PLAYING and gives it the video_player_pause drawable, which getIconRes
 * returns unchanged.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import com.quatavia.mobile.design.R;

public final class PlayingState extends PlayerState {
    public final int iconRes;

    public PlayingState() {
        super("PLAYING");
        this.iconRes = R.drawable.video_player_pause;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }
}
