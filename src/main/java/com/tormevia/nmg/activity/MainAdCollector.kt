/*
 * Collects flow values for MainActivity, with mode choosing the action. In mode 0 each emitted
 * interstitial ad is shown over the application's current activity and the per-day show count is
 * saved through InterstitialAdManager. Any other mode shows the onboarding dialog for every
 * emitted value, whatever it holds.
 */
package com.tormevia.nmg.activity

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tormevia.nmg.activity.dialog.OnBoardingDialogFragment
import com.tormevia.nmg.utils.DatedCount
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.NmgApplication
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class MainAdCollector(val activity: MainActivity, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The ad flow passes null on while no ad is ready: nothing is shown then.
                (value as InterstitialAd?)?.let { showInterstitialAd(it) }
            }

            else -> {
                OnBoardingDialogFragment().show(
                    activity.getSupportFragmentManager(),
                    "OnBoardingDialogFragment"
                )
            }
        }
    }

    private fun showInterstitialAd(ad: InterstitialAd) {
        // The ad is shown only when the application reports a current activity.
        val currentActivity = NmgApplication.getInstance().currentActivity
        if (currentActivity != null) {
            ad.show(currentActivity)
        }
        val instance = InterstitialAdManager
        // Shows are counted only while an ad config is loaded.
        if (instance.adConfig != null) {
            val date = Date()
            val frequencyState = instance.frequencyState
            // Count shows per day; a new day starts again at one
            var shownNumber = 1
            if (frequencyState != null) {
                if (with(DateUtils) { date.isSameDay(frequencyState.date) }) {
                    // Example: a stored state from today with count 2 saves 3; a stored state from
                    // an earlier day, or no state, saves 1.
                    shownNumber = 1 + instance.frequencyState!!.count
                }
            }
            instance.saveState(DatedCount(date, shownNumber))
            Log.d(
                "AdManager",
                "Interstitial shown - timestamp: $date, shownNumber: $shownNumber"
            )
        }
    }
}
