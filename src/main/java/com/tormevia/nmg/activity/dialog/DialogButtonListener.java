/*
 * Button handler for ActionDialogFragment. Mode 0 reports onConfirm to the dialog's listener and
 * any other mode reports onDismiss; either way the dialog then closes.
 */
package com.tormevia.nmg.activity.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final ActionDialogFragment dialog;
    public final int mode;

    public DialogButtonListener(ActionDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogResultListener listener;
        switch(mode) {
            case 0:
                ActionDialogFragment confirmDialog = dialog;
                // The listener is read at click time and may be null; the dialog is dismissed in
                // either case.
                listener = confirmDialog.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                // dismissAllowingStateLoss lets the close go through even after the host has saved
                // its instance state.
                confirmDialog.dismissAllowingStateLoss();
                return;
            default:
                ActionDialogFragment cancelDialog = dialog;
                listener = cancelDialog.listener;
                if (listener != null) {
                    listener.onDismiss();
                }
                cancelDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
