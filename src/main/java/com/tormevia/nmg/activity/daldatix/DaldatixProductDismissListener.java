/*
 * Dismiss handler that calls alertDismiss on the product detail activity's view model whenever the
 * dialog closes, however it was closed.
 */
package com.tormevia.nmg.activity.daldatix;

import android.content.DialogInterface;

import com.tormevia.nmg.viewmodel.daldatix.DaldatixProductDetailViewModel;

public final class DaldatixProductDismissListener implements DialogInterface.OnDismissListener {
    public final DaldatixProductDetailActivity activity;

    public DaldatixProductDismissListener(DaldatixProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ((DaldatixProductDetailViewModel) activity.getViewModel()).alertDismiss();
    }
}
