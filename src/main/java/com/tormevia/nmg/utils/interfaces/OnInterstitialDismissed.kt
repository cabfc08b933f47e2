/*
 * Logs the dismissal, then resets interstitial state the same way the load and show failures do.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log

internal suspend fun OpenAdHandlerImplementation.onInterstitialDismissed() {
    Log.d("OpenAdHandler.Implementation", "InterstitialAd - onAdDismissedFullScreenContent loadInterstitialAd")
    interstitialAdFlow.emit(null)
    interstitialLoadingFlow.emit(false)
}
