/*
 * Emits the accepted flag as it is on the isLoading stream.
 */
package com.tormevia.nmg.viewmodel.logininmain

suspend fun LoginInMainViewModel.emitTermsAccepted(accepted: Boolean) {
    isLoading.emit(accepted)
}
