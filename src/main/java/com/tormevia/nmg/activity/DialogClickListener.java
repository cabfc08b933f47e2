/*
 * Dialog button handler whose mode chooses the behaviour: modes 0, 1 and 2 take no action on the
 * dialog, and any other mode dismisses it explicitly.
 */
package com.tormevia.nmg.activity;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    private final void ignoreClick(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                int value = MainActivity.SERIAL_UNUSED_ID;
                break;
            case 1: // AccountDeletionVerifyActivity's message dialog
            case 2:
                break;
            // Mode 3 and above, and negative modes, dismiss the dialog passed to the callback.
            default:
                dialog.dismiss();
                break;
        }
    }
}
