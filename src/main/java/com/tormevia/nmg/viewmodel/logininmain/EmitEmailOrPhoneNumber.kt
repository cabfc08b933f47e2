/*
 * Sets emailInputLoading to true before publishing the typed email or phone entry.
 */
package com.tormevia.nmg.viewmodel.logininmain

suspend fun LoginInMainViewModel.emitEmailOrPhoneNumber(emailOrPhoneNumber: String) {
    emailInputLoading.emit(true)
    this.emailOrPhoneNumber.emit(emailOrPhoneNumber)
}
