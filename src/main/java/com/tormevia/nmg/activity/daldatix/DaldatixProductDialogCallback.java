package com.tormevia.nmg.activity.daldatix;

import com.tormevia.nmg.activity.dialog.DialogResultListener;
import com.tormevia.nmg.viewmodel.daldatix.DaldatixProductDetailViewModel;

/**
 * Dialog result handler for the daldaTix product detail screen.
 */
public final class DaldatixProductDialogCallback implements DialogResultListener {
    /**
     * Held as Object, but onDismiss casts it to DaldatixProductDetailActivity, so any other type
     * fails there.
     */
    public final Object activity;

    public DaldatixProductDialogCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ((DaldatixProductDetailViewModel) ((DaldatixProductDetailActivity) activity).getViewModel()).alertDismiss();
    }

    @Override
    public void onConfirm() {
        DaldatixProductDetailOnConfirmKt.launchOnConfirm();
    }
}
