/*
 * Publishes a Google sign-in click as a Unit event for observers.
 */
package com.tormevia.nmg.viewmodel.logininmain

suspend fun LoginInMainViewModel.emitSignInWithGoogle() {
    signInWithGoogleClicks.emit(Unit)
}
