/*
 * Forwards a skip click as a Unit emission on navigationEvents.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

internal suspend fun EmailInputVerificationCodeViewModel.didClickSkipButton() {
    navigationEvents.emit(Unit)
}
