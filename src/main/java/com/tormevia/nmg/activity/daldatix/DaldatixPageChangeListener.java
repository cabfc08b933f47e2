/*
 * Forwards page selection from a ViewPager to the hosting activity's view model. Mode 0 calls
 * onTabSelected on a member profile view model; any other mode calls selectPage on a profile view
 * model. Scroll-state and scroll-offset callbacks are routed by mode to private helpers that take
 * no action, so only onPageSelected reaches a view model.
 */
package com.tormevia.nmg.activity.daldatix;

import androidx.viewpager.widget.ViewPager;

import com.tormevia.nmg.activity.BaseViewModelActivity;
import com.tormevia.nmg.viewmodel.DaldatixProfileViewModel;
import com.tormevia.nmg.viewmodel.daldatix.DaldatixMemberProfileViewModel;

/**
 * Pager listener shared by two profile activities; mode 0 expects an DaldatixKolProfileActivity, any
 * other mode an DaldatixProfileActivity.
 */
public final class DaldatixPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Fixed at construction; it picks the branch that every callback takes.
     */
    public final int mode;
    public final BaseViewModelActivity activity;

    public DaldatixPageChangeListener(BaseViewModelActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch(mode) {
            case 0:
                clearSelection(i);
                return;
            default:
                resetSelection(i);
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        switch(mode) {
            case 0:
                // The helper receives the same values reordered, with the offset fraction first.
                trackOffset(f, i, i2);
                return;
            default:
                trackOffsetLeft(f, i, i2);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        BaseViewModelActivity activity;
        switch (mode) {
            case 0:
                // Casts the activity to DaldatixKolProfileActivity and its view model to
                // DaldatixMemberProfileViewModel. A different activity throws ClassCastException
                // here on the first selection.
                activity = this.activity;
                ((DaldatixMemberProfileViewModel) ((DaldatixKolProfileActivity) activity).getViewModel()).onTabSelected(i);
                return;
            default:
                // Casts to DaldatixProfileActivity and DaldatixProfileViewModel, so a mismatched
                // activity throws on selection.
                activity = this.activity;
                ((DaldatixProfileViewModel) ((DaldatixProfileActivity) activity).getViewModel()).selectPage(i);
                return;
        }
    }

    private void clearSelection(int position) {

    }

    private void resetSelection(int position) {

    }

    private void trackOffset(float Offset, int position, int OffsetPixels) {

    }

    private void trackOffsetLeft(float Offset, int position, int OffsetPixels) {

    }
}
