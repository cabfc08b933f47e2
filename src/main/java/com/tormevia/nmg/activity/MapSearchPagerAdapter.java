package com.tormevia.nmg.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.x_2;

import com.tormevia.nmg.fragment.MapSearchArticlePreviewFragment;
import com.tormevia.nmg.fragment.MapSearchThumbnailsFragment;

import pager.FragmentPagesAdapter;

/**
 * Two fixed pages: thumbnails at position 0, article preview at every other position.
 */
public final class MapSearchPagerAdapter extends FragmentPagesAdapter {
    @Override
    public final int getItemCount() {
        // Must stay in step with createFragment; a new page needs both changed.
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new MapSearchThumbnailsFragment();
        }
        return new MapSearchArticlePreviewFragment();
    }

    public MapSearchPagerAdapter(FragmentManager fragmentManager, x_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
