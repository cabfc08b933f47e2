/*
 * Emits true on operationFlow only when interstitialAdManager.canShowAd() allows it; otherwise
 * emits nothing.
 */
package com.tormevia.nmg.utils.interfaces

/*============================================= Try showing interstitial ad ===============================================*/
internal suspend fun OpenAdHandlerImplementation.tryShowingInterstitialAd() {
    if (interstitialAdManager.canShowAd())
        operationFlow.emit(true)
}
