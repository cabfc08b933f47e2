/*
 * Load callback for the load-and-show path: a failure goes to loadNShowAppOpenAdIfEmptyFailed and
 * a loaded ad to loadNShowAppOpenAdIfEmptyLoaded, each through launchInScope.
 */
package com.tormevia.nmg.utils.interfaces

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenShowLoadCallback(val handler: OpenAdHandler.Implementation) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // Handle the error.
        handler.launchInScope { handler.loadNShowAppOpenAdIfEmptyFailed(error, handler) }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // Set before the ad is handed on, so its full-screen events reach OpenAdCallback.
        ad.fullScreenContentCallback = OpenAdCallback(handler, 2)
        handler.launchInScope { handler.loadNShowAppOpenAdIfEmptyLoaded(handler, ad) }
    }
}
