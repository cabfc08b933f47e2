/*
 * Sends a single Unit through appearanceSignal's suspending emit.
 */
package com.tormevia.nmg.viewmodel

private suspend fun SplashViewModel.initDataAppearanceSignal(){
    appearanceSignal.emit(Unit)
}
