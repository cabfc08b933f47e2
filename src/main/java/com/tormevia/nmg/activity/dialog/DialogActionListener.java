/*
 * Two callbacks: one for confirming a dialog, one for dismissing it.
 */
package com.tormevia.nmg.activity.dialog;

public interface DialogActionListener {
    public void onConfirm();
    public void onDismiss();
}
