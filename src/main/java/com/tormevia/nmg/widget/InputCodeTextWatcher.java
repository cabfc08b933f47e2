/*
 * Swaps a code-input field's background between a filled and an empty drawable as its text
 * changes, then restores padding captured at construction. Only afterTextChanged acts; the other
 * callbacks do nothing.
 */
package com.tormevia.nmg.widget;

import android.text.Editable;
import android.text.TextWatcher;

import hk.gotrip.mobileapp.R;

public final class InputCodeTextWatcher implements TextWatcher {
    public final int paddingBottom;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final CommonInputCodeView view;

    public InputCodeTextWatcher(CommonInputCodeView commonInputCodeView, int i, int i2, int i3, int i4) {
        this.view = commonInputCodeView;
        this.paddingLeft = i;
        this.paddingTop = i2;
        this.paddingRight = i3;
        this.paddingBottom = i4;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any text at all, even one character, counts as filled.
        if (String.valueOf(editable).length() > 0) {
            this.view.setBackgroundResource(R.drawable.bg_common_input);
        } else {
            this.view.setBackgroundResource(R.drawable.bg_common_input_empty);
        }
        // Setting a background drawable can replace the view's padding with the drawable's own, so
        // the saved values are reapplied after every swap.
        this.view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
