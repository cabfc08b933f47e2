/*
 * Click handler that hides its TipDialog by setting visibility to GONE (8), so the dialog also
 * stops taking layout space; every type code does the same.
 */
package com.tormevia.nmg.widget;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final TipDialog dialog;

    public DismissClickListener(TipDialog tipDialog, int i) {
        this.type = i;
        this.dialog = tipDialog;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.dialog;
        switch (this.type) {
            case 0:
                view2.setVisibility(8);
                return;
            default:
                view2.setVisibility(8);
                return;
        }
    }
}
