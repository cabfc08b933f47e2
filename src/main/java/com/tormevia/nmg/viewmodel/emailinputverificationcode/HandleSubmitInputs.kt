/*
 * Launches verification with the pair's first value, then its second.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

internal fun EmailInputVerificationCodeViewModel.handleSubmitInputs(inputs: Pair<String, String>) {
    launchUI { postVerificationCode(inputs.first, inputs.second) }
}
