/*
 * Receives the result of an app open ad load and hands each outcome to the handler inside
 * launchInScope.
 */
package com.tormevia.nmg.utils.interfaces

import androidx.appcompat.widget.g4_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tormevia.nmg.utils.PerformanceMetricEvent

class AppOpenLoadCallback(val handler: OpenAdHandler.Implementation) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        g4_2.i.h(PerformanceMetricEvent.OpenAd)
        // Handle the error.
        handler.launchInScope { handler.appOpenLoadFailed(error, handler) }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // Called when an app open ad has loaded.
        g4_2.i.h(PerformanceMetricEvent.OpenAd)
        // A successful load is reported twice, in two separate launches: first without the ad,
        // then with it.
        handler.launchInScope { handler.appOpenLoaded(handler) }
        // Attached with the integer 0, where the load-and-show path uses 2.
        ad.fullScreenContentCallback = OpenAdCallback(handler, 0)
        handler.launchInScope { handler.appOpenLoadedWithAd(handler, ad) }
    }
}
