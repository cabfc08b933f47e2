/*
 * Runnable that applies a bookmark or reaction update to one news item for a fragment. The
 * constructor used fixes which one, and run() forwards the stored item, argument and fragment to
 * the matching update function.
 */
package com.tormevia.nmg.activity.newsdetail;

import com.tormevia.nmg.model.NewsDetail;

public final class NewsDetailFragmentTask implements Runnable {

    public final int action;
    public final NewsDetailFragment fragment;
    public final NewsDetail newsDetail;

    // Bookmark position (Integer) or reaction (String), depending on the action
    public final Object argument;

    /**
     * Bookmark form: sets action 0, so run() casts argument to Integer.
     */
    public NewsDetailFragmentTask(NewsDetail newsDetail, Integer num, NewsDetailFragment newsDetailFragment) {
        this.action = 0;
        this.newsDetail = newsDetail;
        this.argument = num;
        this.fragment = newsDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action is set only by the constructors, each pairing its code with its argument type, so
        // the casts below always match.
        switch (this.action) {
            case 0:
                NewsDetailFragment2$onBookmark$1.updateBookmark(this.newsDetail, (Integer) this.argument, this.fragment);
                break;
            default:
                NewsDetailFragment2$onReaction$1.updateReaction((String) this.argument, this.newsDetail, this.fragment);
                break;
        }
    }

    /**
     * Reaction form: sets action 1, so run() casts argument to String.
     */
    public NewsDetailFragmentTask(String str, NewsDetail newsDetail, NewsDetailFragment newsDetailFragment) {
        this.action = 1;
        this.argument = str;
        this.newsDetail = newsDetail;
        this.fragment = newsDetailFragment;
    }
}
