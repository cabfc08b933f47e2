/*
 * Emits a back click on backClicks, then invokes loginTracker.f().
 */
package com.tormevia.nmg.viewmodel.logininmain

suspend fun LoginInMainViewModel.emitBackClick() {
    backClicks.emit(Unit)
    loginTracker.f()
}
