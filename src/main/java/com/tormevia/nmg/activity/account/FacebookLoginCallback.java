package com.tormevia.nmg.activity.account;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.z_2;
import com.facebook.n_2;

/**
 * Facebook login result handler used while verifying account deletion.
 */
public final class FacebookLoginCallback implements n_2 {
    public final AccountDeletionVerifyActivity activity;

    public FacebookLoginCallback(AccountDeletionVerifyActivity activity) {
        this.activity = activity;
    }

    // Login errors are ignored.
    @Override
    public final void g(FacebookException facebookException) {
    }

    // Login succeeded: verify the deletion with the Facebook token.
    @Override
    public final void u(z_2 loginResult) {
        AccessToken accessToken = loginResult.a;
        AccountDeletionVerifyActivity accountDeletionVerifyActivity = activity;
        // Skips a second social login while one is already running, so the verify request is not
        // sent twice.
        if (!accountDeletionVerifyActivity.loginInProgress) {
            accountDeletionVerifyActivity.getViewModel().launch(new AccountDeletionVerifyActivity$loginWithSocial$1(accountDeletionVerifyActivity, "facebook", accessToken.e, null));
        }
    }
}
