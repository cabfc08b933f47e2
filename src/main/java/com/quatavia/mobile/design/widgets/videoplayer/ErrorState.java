/*
 * Labels the player state ERROR and sets its icon, returned by getIconRes, to the
 * video_player_loading drawable.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import com.quatavia.mobile.design.R;

public final class ErrorState extends PlayerState {
    public final int iconRes;

    public ErrorState() {
        super("ERROR");
        this.iconRes = R.drawable.video_player_loading;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }
}
