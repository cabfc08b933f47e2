/*
 * Shows the privacy-policy tick warning when the password-login check fails and returns isValid
 * unchanged.
 */
package com.tormevia.nmg.viewmodel.logininmain

import hk.gotrip.mobileapp.R

suspend fun LoginInMainViewModel.requirePrivacyAcceptedForPassword(isValid: Boolean): Boolean {
    if (!isValid)
        privacyWarning.emit(R.string.please_tick_to_read_the_personal_privacy_policy)
    return isValid
}
