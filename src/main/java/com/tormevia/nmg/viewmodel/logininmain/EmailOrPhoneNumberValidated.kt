/*
 * Checks a login entry: an email-shaped string always passes, while an empty or unmatched string
 * fails.
 */
package com.tormevia.nmg.viewmodel.logininmain

import java.util.regex.Pattern

private suspend fun emailOrPhoneNumberValidated(emailOrPhone: String, smsAllowed: Boolean):
        Boolean {
    if (emailOrPhone.isNotEmpty()) {
        if (Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", emailOrPhone)) {
            return true
        } else if (Pattern.matches("\\d{8}", emailOrPhone)) {
            // Exactly eight digits, e.g. 91234567, pass only when smsAllowed is true.
            return smsAllowed
        }
    }

    return false
}
