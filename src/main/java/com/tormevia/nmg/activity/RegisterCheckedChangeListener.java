/*
 * Copies a checkbox state into the rememberLogin field of the registration screen.
 */
package com.tormevia.nmg.activity;

import android.widget.CompoundButton;

public final class RegisterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterActivityV2 activity;
    public RegisterCheckedChangeListener(RegisterActivityV2 registerActivityV2) {
        this.activity = registerActivityV2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The value is inverted: checking the box clears rememberLogin, and unchecking it sets
        // rememberLogin.
        this.activity.rememberLogin = !isChecked;
    }
}
