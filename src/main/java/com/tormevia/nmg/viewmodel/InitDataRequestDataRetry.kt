/*
 * Calls requestData, exactly as initDataRequestData does, with no retry logic of its own.
 */
package com.tormevia.nmg.viewmodel

private suspend fun SplashViewModel.initDataRequestDataRetry(){
    requestData()
}
