/*
 * Shows the app-open ad over the splash. Whether the ad is dismissed or fails to show, the splash
 * starts GuideActivity and finishes.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/** The first install's app-open ad: shown over the splash, which then goes on to the walk-through. */
object Ads {
    fun firstInstallAdGoTo(activity: SplashActivity, ad: AppOpenAd) {
        // The callback is set before show, so both outcomes are sure to reach goToGuide.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                goToGuide(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                goToGuide(activity)
            }
        }
        ad.show(activity)
    }

    private fun goToGuide(activity: SplashActivity) {
        activity.startActivity(Intent(activity, GuideActivity::class.java))
        // Finishing the splash keeps it out of the back stack once the guide is open.
        activity.finish()
    }
}
