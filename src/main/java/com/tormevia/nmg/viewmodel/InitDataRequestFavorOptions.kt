/*
 * Delegates straight to requestFavorOptions with nothing added.
 */
package com.tormevia.nmg.viewmodel

private suspend fun SplashViewModel.initDataRequestFavorOptions(){
    requestFavorOptions()
}
