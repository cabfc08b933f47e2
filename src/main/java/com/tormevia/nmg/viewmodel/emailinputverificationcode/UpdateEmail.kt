/*
 * Pushes a new email address into emailAddress.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

internal suspend fun EmailInputVerificationCodeViewModel.updateEmail(email: String) {
    emailAddress.emit(email)
}
