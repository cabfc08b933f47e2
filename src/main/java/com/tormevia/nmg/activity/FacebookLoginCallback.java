/*
 * Receives the result of a Facebook login and forwards the token read from it to social login on
 * either the guide screen (mode 0) or the login screen (any other mode). The token is replaced by
 * an empty string when null and is passed with the provider name "facebook" to a coroutine
 * launched through the activity's view model. A login starts only while the activity's isLoading
 * flag is false, so a result that arrives during an earlier request is dropped.
 */
package com.tormevia.nmg.activity;

import com.facebook.FacebookException;
import com.facebook.login.z_2;
import com.facebook.n_2;

public final class FacebookLoginCallback implements n_2 {
    public final BaseViewModelActivity activity;
    public final int mode;
    public FacebookLoginCallback(BaseViewModelActivity baseViewModelActivity, int mode) {
        this.mode = mode;
        this.activity = baseViewModelActivity;
    }

    private final void onLoginCancelled(FacebookException facebookException) {
    }

    private final void onLoginFailed(FacebookException facebookException) {
    }

    @Override
    public final void g(FacebookException facebookException) {
        int mode = this.mode;
    }

    @Override
    public final void u(z_2 result) {
        switch (this.mode) {
            case 0:
                String token = result.a.e;
                // A null token is sent as an empty string, so the login still goes ahead.
                if (token == null) {
                    token = "";
                }
                BaseViewModelActivity baseViewModelActivity = this.activity;
                GuideActivity guideActivity = (GuideActivity) baseViewModelActivity;
                // Skipping when isLoading is set keeps a second login request from starting
                // alongside the first.
                if (!guideActivity.isLoading) {
                    guideActivity.getViewModel().launch(new GuideActivity$loginWithSocial$1(guideActivity, "facebook", token, null));
                    break;
                }
                break;
            default:
                String token2 = result.a.e;
                if (token2 == null) {
                    token2 = "";
                }
                BaseViewModelActivity baseViewModelActivity2 = this.activity;
                LoginActivity loginActivity = (LoginActivity) baseViewModelActivity2;
                if (!loginActivity.isLoading) {
                    loginActivity.getViewModel().launch(new LoginActivity$loginWithSocial$1(loginActivity, "facebook", token2, null));
                    break;
                }
                break;
        }
    }
}
