/*
 * Routes a click on the news-detail activity to one of three outcomes, chosen by the action code
 * fixed at construction. It can close the screen, close it and then announce on the default
 * EventBus that the collect page should open, or hand the click to the activity's own handler.
 */
package com.tormevia.nmg.activity.newsdetail;

import android.view.View;

import com.tormevia.nmg.model.NmgMessageEvent;

import org.greenrobot.eventbus.EventBus;

public final class NewsDetailClickListener2 implements View.OnClickListener {
    public final int action;
    public final NewsDetailActivity activity;

    public NewsDetailClickListener2(NewsDetailActivity newsDetailActivity, int action) {
        this.action = action;
        this.activity = newsDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsDetailActivity newsDetailActivity = this.activity;
        // Actions 0 and 1 differ only in the event posted after finish(); any other code, for
        // example 2, goes to handleActionClick().
        switch (this.action) {
            case 0:
                int stable = NewsDetailActivity.$stable;
                newsDetailActivity.finish();
                return;
            case 1:
                int stable2 = NewsDetailActivity.$stable;
                newsDetailActivity.finish();
                // Posted after finish() has been requested, so the collect page is opened by a
                // subscriber of the event, not by this activity.
                EventBus.getDefault().post(new NmgMessageEvent.OpenCollectPage());
                return;
            default:
                int stable3 = NewsDetailActivity.$stable;
                newsDetailActivity.handleActionClick();
                return;
        }
    }
}
