/*
 * Emits a delay of 8000 milliseconds (8 * 1000L) on triggerFlow.
 */
package com.tormevia.nmg.viewmodel

private suspend fun SplashViewModel.initDataTriggerDelay(){
    triggerFlow.emit(8* 1000L)
}
