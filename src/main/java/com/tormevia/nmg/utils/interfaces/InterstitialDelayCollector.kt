/*
 * Delays non-null interstitial ads before forwarding them, while null values pass straight through
 * with no wait.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tormevia.nmg.utils.InterstitialAdManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class InterstitialDelayCollector(val upstream: FlowCollector<InterstitialAd?>, val handler: OpenAdHandlerImplementation) : FlowCollector<InterstitialAd?> {
    override suspend fun emit(value: InterstitialAd?) {
        Log.d("OpenAdHandler.Implementation", "InterstitialAd - Flow info=$value")
        value?.let {
            Log.d("OpenAdHandler.Implementation", "InterstitialAd - delay")
            // The wait is min_interval in milliseconds, or 0 when adConfig or min_interval is
            // null; with min_interval 3000 the ad is forwarded 3 seconds later.
            delay((InterstitialAdManager.adConfig?.min_interval ?: 0).toLong())
            Log.d("OpenAdHandler.Implementation", "InterstitialAd - fire")
        }
        upstream.emit(value)
    }
}
