/*
 * Signals a resend request by emitting Unit on resendResults.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

internal suspend fun EmailInputVerificationCodeViewModel.didClickResendVerificationMessage() {
    resendResults.emit(Unit)
}
