/*
 * Runnable posted to a view's queue that runs one follow-up step picked by type code: 0 passes a
 * VideoDetailView to VideoDetailView$initCommentViews$6$1.execute, 1 scrolls that view's scroll
 * view to the top, and any other value calls CommonUtils.autoPlayVisibleVideo on a
 * NewsDetailView2's recycler view with arguments 0 and 1.
 */
package com.tormevia.nmg.widget;

import android.widget.FrameLayout;

import com.tormevia.nmg.utils.CommonUtils;

public final class PostedViewAction implements Runnable {
    public final int type;
    public final FrameLayout view;

    public PostedViewAction(FrameLayout frameLayout, int i) {
        this.type = i;
        this.view = frameLayout;
    }

    @Override
    public final void run() {
        FrameLayout frameLayout = this.view;
        switch (this.type) {
            case 0:
                VideoDetailView$initCommentViews$6$1.execute((VideoDetailView) frameLayout);
                return;
            case 1:
                ((VideoDetailView) frameLayout).getBinding().scrollView.scrollTo(0, 0);
                return;
            default:
                CommonUtils.autoPlayVisibleVideo(((NewsDetailView2) frameLayout).recyclerView, 0, 1);
                return;
        }
    }
}
