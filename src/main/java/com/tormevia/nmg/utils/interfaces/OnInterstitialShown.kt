/*
 * Only logs the show event; the flows stay unchanged until a dismissal resets them.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log

internal fun OpenAdHandlerImplementation.onInterstitialShown() {
    Log.d("OpenAdHandler.Implementation", "InterstitialAd - onAdShowedFullScreenContent loadInterstitialAd")
}
