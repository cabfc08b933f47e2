/*
 * Handles the record-list paging buttons. The mode picked at construction makes a click load the
 * first, previous, next or last page through the fragment's record view model. The current page
 * index comes from that view model's loading value and the record total from its count value. Both
 * must hold numbers when a click arrives, because they are unboxed.
 */
package com.tormevia.nmg.activity.daldatix;

import android.view.View;

import com.tormevia.nmg.viewmodel.DaldatixProfileRecordViewModel;

public final class DaldatixPagerButtonListener implements View.OnClickListener {
    public final DaldatixProfileRecordFragment fragment;
    public final int mode;

    public DaldatixPagerButtonListener(DaldatixProfileRecordFragment daldatixProfileRecordFragment, int i) {
        this.mode = i;
        this.fragment = daldatixProfileRecordFragment;
    }

    // Pages are 0-based, 20 records each.
    @Override
    public final void onClick(View view) {
        DaldatixProfileRecordViewModel daldatixProfileRecordViewModel;
        int intValue;
        switch (mode) {
            case 0:
                ((DaldatixProfileRecordViewModel) fragment.getViewModel2()).loadRecord(0);
                return;
            case 1:
                daldatixProfileRecordViewModel = (DaldatixProfileRecordViewModel) fragment.getViewModel2();
                // Previous stops at page 0: from page 0 the result is -1 and nothing loads.
                intValue = ((Number) daldatixProfileRecordViewModel.loading.getValue()).intValue() - 1;
                if (intValue >= 0) {
                    daldatixProfileRecordViewModel.loadRecord(intValue);
                    return;
                }
                return;
            case 2:
                daldatixProfileRecordViewModel = (DaldatixProfileRecordViewModel) fragment.getViewModel2();
                intValue = ((Number) daldatixProfileRecordViewModel.loading.getValue()).intValue() + 1;
                // The last index is ceil(count / 20) - 1. With a count of 45 that is ceil(2.25) -
                // 1 = 2, so next from page 2 does nothing. With a count of 0 the limit is -1 and
                // next never loads.
                if (intValue <= ((int) Math.ceil(((double) ((Number) daldatixProfileRecordViewModel.count.getValue()).intValue()) / (((double) 20) * 1.0d)) - 1)) {
                    daldatixProfileRecordViewModel.loadRecord(intValue);
                    return;
                }
                return;
            default:
                daldatixProfileRecordViewModel = (DaldatixProfileRecordViewModel) fragment.getViewModel2();
                // Jumps straight to that same last index, so a count of 45 loads page 2 and a
                // count of 0 passes -1.
                daldatixProfileRecordViewModel.loadRecord(((int) Math.ceil(((double) ((Number) daldatixProfileRecordViewModel.count.getValue()).intValue()) / (((double) 20) * 1.0d))) - 1);
                return;
        }
    }
}
