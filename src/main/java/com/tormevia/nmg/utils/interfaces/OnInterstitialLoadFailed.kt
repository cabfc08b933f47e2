/*
 * On a failed interstitial load, logs the error message and resets interstitial state.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log

import com.google.android.gms.ads.LoadAdError

internal suspend fun OpenAdHandlerImplementation.onInterstitialLoadFailed(adError: LoadAdError) {
    Log.d("OpenAdHandler.Implementation", "InterstitialAd - onAdFailedToLoad loadInterstitialAd")

    // Gets an error message.
    val errorMessage = adError.message

    Log.d("OpenAdHandler.Implementation", errorMessage)
    // A null ad plus a false loading flag leaves the handler idle, as after a dismissal.
    interstitialAdFlow.emit(null)
    interstitialLoadingFlow.emit(false)
}
