/*
 * Pushes each typed verification code into codeInput unchanged.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

internal suspend fun EmailInputVerificationCodeViewModel.didInputVerificationCode(verificationCode: String) {
    codeInput.emit(verificationCode)
}
