/*
 * Dialog button handler that starts MainActivity from the account deletion verify screen whichever
 * button is pressed, since the button index is not checked.
 */
package com.tormevia.nmg.activity.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.tormevia.nmg.activity.MainActivity;

public final class NavigateToMainListener implements DialogInterface.OnClickListener {
    public final AccountDeletionVerifyActivity activity;

    public NavigateToMainListener(AccountDeletionVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = AccountDeletionVerifyActivity.DEFAULT_VALUE;
        AccountDeletionVerifyActivity accountDeletionVerifyActivity = this.activity;
        accountDeletionVerifyActivity.getClass();
        Intent intent = new Intent(accountDeletionVerifyActivity, MainActivity.class);
        // setFlags replaces any flags already on the intent with this value.
        intent.setFlags(67108864);
        accountDeletionVerifyActivity.startActivity(intent);
    }
}
