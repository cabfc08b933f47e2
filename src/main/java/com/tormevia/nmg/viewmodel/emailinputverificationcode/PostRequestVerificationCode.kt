/*
 * Asks the auth repository to send an email verification code and reports the outcome through the
 * view model's event flows.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

import com.tormevia.nmg.model.VerificationCodeType
import com.tormevia.nmg.net.RepositoryImp

internal suspend fun EmailInputVerificationCodeViewModel.postRequestVerificationCode(email: String, isResend: Boolean) {
    val response = (authApi as RepositoryImp).postRequestVerificationCode(VerificationCodeType.EMAIL.type, email, null)
    if (response.status == true) {
        // A resend also emits errorEvents before dismissEvents.
        if (isResend) errorEvents.emit(Unit)
        dismissEvents.emit(Unit)
    } else{
        // Only the two listed error codes throw, carrying the server message; any other code, or
        // null errorData, returns without an event.
        when (response.errorData?.code) {
            "00510006" -> {
                throw Exception(response.errorData?.message)
            }
            "00510005" -> {
                throw Exception(response.errorData?.message)
            }

        }
    }
}
