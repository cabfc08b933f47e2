/*
 * Routes clicks on a NewsDetailView2 to the NewsDetailFragment held as the view's callback, with
 * the type code naming the action: 0 share, 1 comment, 2 set a like, anything else toggle the
 * like. Every branch does nothing when the callback is null and needs a non-null callback to be a
 * NewsDetailFragment. Except type 2, a click is dropped unless the view's recycler view is idle.
 */
package com.tormevia.nmg.widget;

import android.view.View;

import com.tormevia.nmg.activity.newsdetail.NewsDetailFragment;
import com.tormevia.nmg.model.NewsDetail;

import callback.NewsDetailCallback;

public final class NewsDetailClickListener implements View.OnClickListener {
    public final int type;
    public final NewsDetail detail;
    public final NewsDetailView2 view;

    public NewsDetailClickListener(NewsDetailView2 newsDetailView2, NewsDetail newsDetail, int i) {
        this.type = i;
        this.view = newsDetailView2;
        this.detail = newsDetail;
    }

    @Override
    public final void onClick(View view2) {
        NewsDetailView2 newsDetailView2 = this.view;
        NewsDetail newsDetail = this.detail;
        switch (this.type) {
            case 0: {
                // Scroll state 0 is RecyclerView's idle state; taps landing during a drag or fling
                // are ignored.
                if (newsDetailView2.recyclerView.getScrollState() == 0) {
                    NewsDetailCallback callback = newsDetailView2.callback;
                    if (callback != null) {
                        ((NewsDetailFragment) callback).onShareClicked(newsDetail);
                    }
                }
                return;
            }
            case 1: {
                if (newsDetailView2.recyclerView.getScrollState() == 0) {
                    NewsDetailCallback callback = newsDetailView2.callback;
                    if (callback != null) {
                        ((NewsDetailFragment) callback).onCommentClicked(newsDetail);
                    }
                }
                return;
            }
            case 2: {
                // This branch fires even while the list scrolls and always sends "like", never
                // clearing it.
                NewsDetailCallback callback = newsDetailView2.callback;
                if (callback != null) {
                    ((NewsDetailFragment) callback).onEmotionSelected(newsDetail, "like");
                }
                return;
            }
            default: {
                if (newsDetailView2.recyclerView.getScrollState() == 0) {
                    NewsDetailCallback callback = newsDetailView2.callback;
                    if (callback != null) {
                        // toggles the "like" reaction off when one is already set
                        String emotion = newsDetail.getEmotion().length() == 0 ? "like" : "";
                        ((NewsDetailFragment) callback).onEmotionSelected(newsDetail, emotion);
                    }
                }
                return;
            }
        }
    }
}
