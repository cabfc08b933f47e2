/*
 * Emits a password-login click, sets loginTracker.d to USERNAME_PASSWORD, then passes "pw_login"
 * to t_2.N.
 */
package com.tormevia.nmg.viewmodel.logininmain

import androidx.fragment.app.t_2
import com.tormevia.nmg.model.AuthenticationType

suspend fun LoginInMainViewModel.emitLoginWithPassword() {
    loginWithPasswordClicks.emit(Unit)

    loginTracker.apply {
        d = AuthenticationType.USERNAME_PASSWORD
        t_2.N(c, "pw_login", b)
    }
}
