/*
 * Publishes a login-or-register-now click as a Unit event on loginOrRegisterNowClicks.
 */
package com.tormevia.nmg.viewmodel.logininmain

suspend fun LoginInMainViewModel.emitLoginOrRegisterNow() {
    loginOrRegisterNowClicks.emit(Unit)
}
