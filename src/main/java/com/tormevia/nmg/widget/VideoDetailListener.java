/*
 * Refresh listener that reloads the VideoDetailView's video controller, read at call time, and
 * does nothing when no controller is set.
 */
package com.tormevia.nmg.widget;

import callback.VideoController;
import listener.NewsItemListener;

public final class VideoDetailListener implements NewsItemListener {
    public final VideoDetailView view;

    public VideoDetailListener(VideoDetailView videoDetailView) {
        this.view = videoDetailView;
    }

    @Override
    public final void onRefresh() {
        VideoController videoController = this.view.videoController;
        if (videoController != null) {
            videoController.reload();
        }
    }
}
