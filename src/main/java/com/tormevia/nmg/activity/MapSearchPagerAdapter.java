/*
 * ViewPager2 adapter with exactly two pages for map search: position 0 builds a thumbnails
 * fragment, and any other position builds the article preview fragment.
 */
package com.tormevia.nmg.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tormevia.nmg.fragment.MapSearchArticlePreviewFragment;
import com.tormevia.nmg.fragment.MapSearchThumbnailsFragment;

public final class MapSearchPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        // A new fragment is created on each call; the adapter holds no instances itself and leaves
        // saving and restoring them to the FragmentStateAdapter base.
        if (position == 0) {
            return new MapSearchThumbnailsFragment();
        }
        return new MapSearchArticlePreviewFragment();
    }

    public MapSearchPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
