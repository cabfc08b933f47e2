package com.tormevia.nmg.activity.newsdetail;

import androidx.fragment.app.Fragment;

import com.tormevia.nmg.model.NewsDetail;

import java.util.LinkedHashMap;

/**
 * Pager adapter that creates one NewsDetailFragment per entry in newsDetails and keeps the created
 * fragments by position.
 */
public final class NewsDetailPagerAdapter2 extends d5.d_2 {
    public final NewsDetailActivity2 activity;
    public final LinkedHashMap fragments;

    public NewsDetailPagerAdapter2(NewsDetailActivity2 newsDetailActivity2, NewsDetailActivity2 hostActivity) {
        super(hostActivity.getSupportFragmentManager(), hostActivity.getLifecycle());
        this.activity = newsDetailActivity2;
        this.fragments = new LinkedHashMap();
    }

    @Override // d5.d_2
    public final Fragment x(int position) {
        NewsDetailFragment newsDetailFragmentInstance;
        NewsDetailActivity2 newsDetailActivity2 = this.activity;
        // An item without an id gets a placeholder fragment that has no news id, id list or popup
        // manager.
        if (((NewsDetail) newsDetailActivity2.newsDetails.get(position)).getId() != null) {
            newsDetailFragmentInstance = new NewsDetailFragment(String.valueOf(((NewsDetail) newsDetailActivity2.newsDetails.get(position)).getId()), newsDetailActivity2.newsIds, newsDetailActivity2.popUpNotificationManager);
        } else {
            newsDetailFragmentInstance = new NewsDetailFragment(0);
        }
        // A recreated page replaces the earlier entry, so the map holds only the latest fragment
        // for each position.
        this.fragments.put(Integer.valueOf(position), newsDetailFragmentInstance);
        return newsDetailFragmentInstance;
    }

    @Override // d5.d_2
    public final int c() {
        // The page count follows newsDetails, so a change to that list must be followed by an
        // adapter notification.
        return this.activity.newsDetails.size();
    }
}
