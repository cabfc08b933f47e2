package com.tormevia.nmg.activity.daldatix;

import androidx.fragment.app.b1_2;
import androidx.fragment.app.g1_2;

/**
 * Fixed two-page adapter for the daldaTix profile.
 */
public final class DaldatixPagerAdapter extends g1_2 {
    public DaldatixPagerAdapter(b1_2 childFragmentManager) {
        super(childFragmentManager);
    }

    // Number of pages.
    @Override
    public final int c() {
        return 2;
    }

    // Page 0 shows the records, every other page the intro.
    @Override
    public final androidx.fragment.app.e0_2 n(int i) {
        androidx.fragment.app.e0_2 fragment;

        // Any index other than 0 yields the intro, so only 0 and 1 are expected with a count of 2.
        if (i == 0) {
            fragment = new DaldatixProfileRecordFragment();
        } else {
            fragment = new DaldatixProfileIntroFragment();
        }
        return fragment;
    }
}
