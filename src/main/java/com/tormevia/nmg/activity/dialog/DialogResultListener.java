/*
 * Outcome that DialogButtonListener reports from ActionDialogFragment's buttons: confirm or
 * dismiss.
 */
package com.tormevia.nmg.activity.dialog;

public interface DialogResultListener {
    public void onConfirm();
    public void onDismiss();
}
