/*
 * Labels the player state READY and gives it the video_player_play drawable, which getIconRes
 * returns unchanged.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import com.quatavia.mobile.design.R;

public final class ReadyState extends PlayerState {
    public final int iconRes;

    public ReadyState() {
        super("READY");
        this.iconRes = R.drawable.video_player_play;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }
}
