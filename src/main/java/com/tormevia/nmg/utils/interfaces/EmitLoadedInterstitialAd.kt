/*
 * Logs and emits the given interstitial on _adManagerInterstitialAd; because the parameter is
 * nullable, null can be emitted as well as an ad.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd

suspend fun OpenAdHandlerImplementation.emitLoadedInterstitialAd(interstitialAd: InterstitialAd?) {
    Log.d("OpenAdHandler.Implementation", "InterstitialAd - _adManagerInterstitialAd emit interstitialAd=$interstitialAd")
    _adManagerInterstitialAd.emit(interstitialAd)
}
