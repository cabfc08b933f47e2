/*
 * Pushes the skip button's visibility flag into skipButtonVisibility for observers.
 */
package com.tormevia.nmg.viewmodel.logininmain

suspend fun LoginInMainViewModel.emitSkipButtonVisibility(visible: Boolean) {
    skipButtonVisibility.emit(visible)
}
