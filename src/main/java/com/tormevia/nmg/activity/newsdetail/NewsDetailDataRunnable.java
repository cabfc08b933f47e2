/*
 * Runnable that defers one of two data-applying steps on a news-detail activity, picked by an
 * action code: 0 applies the getData result and any other value applies page data.
 */
package com.tormevia.nmg.activity.newsdetail;

public final class NewsDetailDataRunnable implements Runnable {
    public final int action;
    public final NewsDetailActivity activity;

    public NewsDetailDataRunnable(NewsDetailActivity newsDetailActivity, int action) {
        this.action = action;
        this.activity = newsDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Only the exact value 0 takes this branch; 1 or any other code goes to
                // applyPageData.
                NewsDetailActivity$getData$1.applyData(this.activity);
                break;
            default:
                NewsDetailActivity$getPageData$5$1.applyPageData(this.activity);
                break;
        }
    }
}
