/*
 * Deferred action for a VideoDetailView picked by type code: 0 builds an AppPreferences from the
 * view's context, or null when it has none; any other value posts a PostedViewAction of type 1 to
 * the binding's scroll view, which scrolls it to the top once the UI thread reaches it.
 */
package com.tormevia.nmg.widget;

import android.content.Context;

import com.tormevia.nmg.utils.AppPreferences;

import function.ActionFunction;
import kotlin.Unit;

public final class VideoDetailAction implements ActionFunction {
    public final int type;
    public final VideoDetailView view;

    public VideoDetailAction(VideoDetailView videoDetailView, int i) {
        this.type = i;
        this.view = videoDetailView;
    }

    @Override
    public final Object invoke() {
        VideoDetailView videoDetailView = this.view;
        switch (this.type) {
            case 0: {
                Context context = videoDetailView.getContext();
                return context != null ? new AppPreferences(context) : null;
            }
            default:
                videoDetailView.getBinding().scrollView.post(new PostedViewAction(videoDetailView, 1));
                return Unit.INSTANCE;
        }
    }
}
