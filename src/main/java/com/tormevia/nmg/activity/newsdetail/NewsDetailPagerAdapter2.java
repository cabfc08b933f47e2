/*
 * ViewPager2 adapter whose pages are the news items in the activity's getNewsDetails() list, one
 * NewsDetailFragment per position, each also recorded by position in a map. Item ids pack a data
 * generation counter together with the position. When setData replaces the list and bumps the
 * generation, every id from the previous data stops being reported as contained. The pager then
 * builds new fragments instead of reusing old ones.
 */
package com.tormevia.nmg.activity.newsdetail;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tormevia.nmg.model.NewsDetail;

import java.util.LinkedHashMap;
import java.util.List;

public final class NewsDetailPagerAdapter2 extends FragmentStateAdapter {
    public final NewsDetailActivity2 activity;
    /**
     * Keyed by position; put() replaces any fragment recorded earlier for that position.
     */
    public final LinkedHashMap<Integer, NewsDetailFragment> fragments;
    private int dataGeneration;

    /**
     * The fragment manager and lifecycle come from hostActivity, while page data is read through
     * the first argument.
     */
    public NewsDetailPagerAdapter2(NewsDetailActivity2 newsDetailActivity2, NewsDetailActivity2 hostActivity) {
        super(hostActivity.getSupportFragmentManager(), hostActivity.getLifecycle());
        this.activity = newsDetailActivity2;
        this.fragments = new LinkedHashMap<>();
    }

    @Override
    public final Fragment createFragment(int position) {
        NewsDetailFragment newsDetailFragmentInstance;
        NewsDetailActivity2 newsDetailActivity2 = this.activity;
        // An item without an id gets a placeholder fragment that has no news id, position or popup
        // view model.
        if (((NewsDetail) newsDetailActivity2.getNewsDetails().get(position)).getId() != null) {
            newsDetailFragmentInstance = new NewsDetailFragment(String.valueOf(((NewsDetail) newsDetailActivity2.getNewsDetails().get(position)).getId()), position, newsDetailActivity2.getInAppPopupNotificationVM());
        } else {
            newsDetailFragmentInstance = new NewsDetailFragment();
        }
        this.fragments.put(Integer.valueOf(position), newsDetailFragmentInstance);
        return newsDetailFragmentInstance;
    }

    @Override
    public final int getItemCount() {
        return this.activity.getNewsDetails().size();
    }

    @Override
    public long getItemId(int position) {
        // The generation sits in the high 32 bits and the position in the low 32. For generation 2
        // and position 5 the id is (2 << 32) | 5 = 8589934597.
        return ((long) this.dataGeneration << 32) | position;
    }

    @Override
    public boolean containsItem(long itemId) {
        int position = (int) itemId;
        // Decodes the same layout: for 8589934597 the low bits give position 5 and the high bits
        // give 2. That id is valid only while dataGeneration is still 2 and 5 is below
        // getItemCount().
        return (int) (itemId >>> 32) == this.dataGeneration && position >= 0 && position < getItemCount();
    }

    /**
     * Replaces the pages with details and redraws the pager.
     */
    public final void setData(List<NewsDetail> details) {
        this.activity.getNewsDetails().clear();
        this.activity.getNewsDetails().addAll(details);
        // Must come before notifyDataSetChanged() so the refresh sees ids from the new generation.
        this.dataGeneration++;
        notifyDataSetChanged();
    }
}
