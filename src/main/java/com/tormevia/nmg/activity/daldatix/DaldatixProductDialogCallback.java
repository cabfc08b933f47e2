package com.tormevia.nmg.activity.daldatix;

import com.tormevia.nmg.activity.dialog.DialogResultListener;
import com.tormevia.nmg.utils.CommonUtils;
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
        int i = DaldatixProductDetailActivity.DEFAULT_VALUE;
        ((DaldatixProductDetailViewModel) ((DaldatixProductDetailActivity) activity).getViewModel()).alertDismiss();
    }

    @Override
    public void onConfirm() {
        CommonUtils.launch(new DaldatixProductDetailActivity$initData$4$1$dialog$1$1$onConfirm$1(null));
    }
}
