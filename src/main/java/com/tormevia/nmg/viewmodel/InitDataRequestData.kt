/*
 * A private suspend wrapper that only calls SplashViewModel's requestData.
 */
package com.tormevia.nmg.viewmodel

private suspend fun SplashViewModel.initDataRequestData(){
    requestData()
}
