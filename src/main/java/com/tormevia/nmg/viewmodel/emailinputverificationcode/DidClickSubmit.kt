/*
 * Forwards a submit click as a Unit emission on submitClicks.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

internal suspend fun EmailInputVerificationCodeViewModel.didClickSubmit() {
    submitClicks.emit(Unit)
}
