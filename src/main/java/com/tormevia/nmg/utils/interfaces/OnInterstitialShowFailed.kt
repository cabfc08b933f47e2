/*
 * When showing an interstitial fails, clears the stored ad and the loading flag so no stale ad
 * remains.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log

internal suspend fun OpenAdHandlerImplementation.onInterstitialShowFailed() {
    Log.d("OpenAdHandler.Implementation", "InterstitialAd - onAdFailedToShowFullScreenContent loadInterstitialAd")
    interstitialAdFlow.emit(null)
    interstitialLoadingFlow.emit(false)
}
