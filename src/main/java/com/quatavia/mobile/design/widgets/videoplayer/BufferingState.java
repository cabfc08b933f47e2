package com.quatavia.mobile.design.widgets.videoplayer;

import com.quatavia.mobile.design.R;

/**
 * Labeled "BUFFERING"; like LoadingState it shows the loading drawable.
 */
public final class BufferingState extends PlayerState {
    public final int iconRes;

    public BufferingState() {
        super("BUFFERING");
        this.iconRes = R.drawable.video_player_loading;
    }

    @Override
    public final int getIconRes() {
        // Returns the field, so the drawable is fixed at construction.
        return iconRes;
    }
}
