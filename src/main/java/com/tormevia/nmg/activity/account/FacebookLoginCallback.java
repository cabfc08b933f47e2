/*
 * Handles the Facebook login result for the account deletion verify screen. On success it passes
 * the access token string to the activity's social login with the provider name "facebook"; cancel
 * and error do nothing.
 */
package com.tormevia.nmg.activity.account;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final AccountDeletionVerifyActivity activity;

    public FacebookLoginCallback(AccountDeletionVerifyActivity activity) {
        this.activity = activity;
    }

    // Login errors are ignored.
    @Override
    public final void onError(FacebookException facebookException) {
    }

    // Login succeeded: verify the deletion with the Facebook token.
    @Override
    public final void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        AccountDeletionVerifyActivity accountDeletionVerifyActivity = activity;
        // A success that arrives while loginInProgress is true is dropped, so a repeated result
        // cannot start a second login.
        if (!accountDeletionVerifyActivity.loginInProgress) {
            accountDeletionVerifyActivity.loginWithSocial("facebook", accessToken.getToken());
        }
    }

    @Override
    public final void onCancel() {
    }
}
