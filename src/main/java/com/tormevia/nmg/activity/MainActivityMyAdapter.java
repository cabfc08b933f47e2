/*
 * Pager adapter that serves fragments from a list its owner fills in; both the item count and each
 * lookup read that list.
 */
package com.tormevia.nmg.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class MainActivityMyAdapter extends FragmentPagerAdapter {
    /**
     * Must be assigned before the pager queries the adapter; a null list throws in getCount, and a
     * position past the end throws in get.
     */
    public ArrayList pages;

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.pages.get(position);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    public MainActivityMyAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
