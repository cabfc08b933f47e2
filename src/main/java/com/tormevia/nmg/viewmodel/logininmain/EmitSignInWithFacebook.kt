/*
 * Publishes a Facebook sign-in click as a Unit event for observers.
 */
package com.tormevia.nmg.viewmodel.logininmain

suspend fun LoginInMainViewModel.emitSignInWithFacebook() {
    signInWithFacebookClicks.emit(Unit)
}
