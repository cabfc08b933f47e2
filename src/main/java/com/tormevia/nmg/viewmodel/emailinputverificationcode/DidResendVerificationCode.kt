/*
 * Requests a fresh email verification code, flagged as a resend.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

internal suspend fun EmailInputVerificationCodeViewModel.didResendVerificationCode(email: String) {
    postRequestVerificationCode(email, true)
}
