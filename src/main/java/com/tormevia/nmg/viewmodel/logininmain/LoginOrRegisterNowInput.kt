/*
 * Routes the submitted entry: email-shaped input starts verifyEmail in launchUI, and exactly eight
 * digits go to smsCodeRequests. Each of these paths sets the tracker's authentication type before
 * logging "login", and the input is returned unchanged.
 */
package com.tormevia.nmg.viewmodel.logininmain

import android.os.Bundle
import com.tormevia.nmg.model.AuthenticationType
import java.util.regex.Pattern

suspend fun LoginInMainViewModel.loginOrRegisterNowInput(isValid: Boolean, input: String): String {
    // We have the email address.
    if (input.isNotEmpty() && Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$",
            input)) {
        launchUI {
            verifyEmail(input)
        }

        loginTracker.apply {
            d = AuthenticationType.EMAIL
            c.q("login", Bundle().apply {
                // verify_by receives the enum name, which is EMAIL or SMS here.
                putString("verify_by", d?.name)
            }, b)
        }
    } else if (Pattern.matches("\\d{8}", input)) {
        smsCodeRequests.emit(input)

        loginTracker.apply {
            d = AuthenticationType.SMS
            c.q("login", Bundle().apply {
                putString("verify_by", d?.name)
            }, b)
        }
    }
    return input
}
