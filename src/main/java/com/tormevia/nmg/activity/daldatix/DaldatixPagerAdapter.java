package com.tormevia.nmg.activity.daldatix;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fixed two-page adapter for the daldaTix profile.
 */
public final class DaldatixPagerAdapter extends FragmentPagerAdapter {
    public DaldatixPagerAdapter(FragmentManager childFragmentManager) {
        super(childFragmentManager);
    }

    // Number of pages.
    @Override
    public final int getCount() {
        return 2;
    }

    // Page 0 shows the records, every other page the intro.
    @Override
    public final androidx.fragment.app.Fragment getItem(int i) {
        androidx.fragment.app.Fragment fragment;

        // Any index other than 0 yields the intro, so only 0 and 1 are expected with a count of 2.
        if (i == 0) {
            fragment = new DaldatixProfileRecordFragment();
        } else {
            fragment = new DaldatixProfileIntroFragment();
        }
        return fragment;
    }
}
