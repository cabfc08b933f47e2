/*
 * Load callback for interstitial ads that hands both outcomes to the handler through launchIO.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(val handler: OpenAdHandlerImplementation) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        handler.launchIO { handler.onInterstitialLoadFailed(adError) }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("OpenAdHandler.Implementation", "InterstitialAd - onAdLoaded loadInterstitialAd")
        // Set before the ad is emitted, so show events for this ad go to
        // InterstitialContentCallback whichever collector ends up showing it.
        interstitialAd.fullScreenContentCallback = InterstitialContentCallback(handler)
        handler.launchIO { handler.emitLoadedInterstitialAd(interstitialAd) }
    }
}
