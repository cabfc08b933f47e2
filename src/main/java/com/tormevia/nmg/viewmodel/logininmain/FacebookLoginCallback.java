/*
 * Connects a Facebook SDK callback to LoginInMainViewModel. In u, it takes the access token from
 * the result's field a and launches a social login task on the view model with provider "facebook"
 * and the token's field e. In g, it only prints the stack trace.
 */
package com.tormevia.nmg.viewmodel.logininmain;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.z_2;

public final class FacebookLoginCallback implements com.facebook.n_2 {
    public final Object viewModel;


    public FacebookLoginCallback(Object viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void g(FacebookException facebookException) {
        facebookException.printStackTrace();
    }



    @Override
    public void u(z_2 loginResult) {
        AccessToken accessToken = loginResult.a;
        // The field is typed Object, so this cast throws ClassCastException if anything other than
        // a LoginInMainViewModel was passed in.
        LoginInMainViewModel loginInMainViewModel = (LoginInMainViewModel) this.viewModel;
        loginInMainViewModel.launch(new LoginInMainScreen$ViewModel$loginWithSocial$1(loginInMainViewModel, "facebook",
                accessToken.e, null));
    }
}
