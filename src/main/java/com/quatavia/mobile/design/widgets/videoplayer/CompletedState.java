/*
 * Fixes the COMPLETED label and the replay drawable, which getIconRes returns whenever this
 * state's icon is drawn.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import com.quatavia.mobile.design.R;

public final class CompletedState extends PlayerState {
    public final int iconRes;

    public CompletedState() {
        super("COMPLETED");
        this.iconRes = R.drawable.video_player_replay;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }
}
