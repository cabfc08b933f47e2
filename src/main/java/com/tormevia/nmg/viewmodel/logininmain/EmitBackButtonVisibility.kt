/*
 * Pushes the back button's visibility flag into backButtonVisibility for observers.
 */
package com.tormevia.nmg.viewmodel.logininmain

suspend fun LoginInMainViewModel.emitBackButtonVisibility(visible: Boolean) {
    backButtonVisibility.emit(visible)
}
