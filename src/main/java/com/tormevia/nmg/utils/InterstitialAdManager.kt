package com.tormevia.nmg.utils

import android.util.Log
import com.google.gson.Gson
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.InterstitialAdConfig
import com.tormevia.nmg.model.NmgMessageEvent
import org.greenrobot.eventbus.EventBus
import com.tormevia.nmg.utils.DateUtils.isSameDay
import java.util.Date

object InterstitialAdManager {
    private const val TAG = "AdManager"
    private const val STATE_KEY = "INTERSTITIAL_STATE"

    /**
     * Lazy so preferences are not touched until the first state save.
     */
    private val storage: AppPreferences by lazy { NmgApplication.getInstance().appPreferences() }
    var frequencyState: DatedCount? = null
    var adConfig: InterstitialAdConfig? = null

    /**
     * The object itself, for callers that reach it as `instance` (Java as a static field).
     */
    @JvmField
    val instance: InterstitialAdManager = this

    /**
     * Triggers the second interstitial via EventBus when an interstitial may be shown.
     * - Publishes `NmgMessageEvent.Interstitial2ndTriggerd(adUnitId, types)`.
     */
    fun triggerSecondInterstitial(adUnitId: String?, types: List<CategoryData>?) {
        if (canShowInterstitial()) {
            EventBus.getDefault().post(NmgMessageEvent.Interstitial2ndTriggerd(adUnitId, types))
        }
    }

    /**
     * Persists the given interstitial frequency state.
     * - saveState(DatedCount(...)): update in-memory state and write it as JSON to the preferences.
     */
    fun saveState(newState: DatedCount) {
        frequencyState = newState
        val gson = Gson()
        val jsonNewState = gson.toJson(newState)
        storage.putPreference(STATE_KEY, jsonNewState)
    }


    /**
     * Determines whether an interstitial ad is eligible to be shown now.
     *
     * Checks:
     * - adsConfig is present
     * - interstitialState exists, or generates a new default state record and returns false
     * - if lastShownTime is the same day as currentTime and maxPerDay <= shownNumber, returns false
     * - if the interval of currentTime and lastShownTime is at least intervalInSeconds, return true
     * - otherwise return false
     */
    fun canShowInterstitial(): Boolean {
        val adConfig = adConfig
        if (adConfig != null) {
            val currentTime = Date()

            // A null state means nothing has been recorded yet; the first call saves a zero-count
            // state and refuses to show.
            val interstitialState = frequencyState
            if (interstitialState != null) {
                val lastShownTime = interstitialState.date
                val shownNumber = interstitialState.count

                // The daily cap applies only on the same calendar day as the last show; a new day
                // skips this check.
                if (Date().isSameDay(lastShownTime)
                    && shownNumber >= adConfig.max_per_day
                ) {
                    //same day and the daily limit is reached, so we don't show it
                    Log.d(
                        TAG,
                        "canShowInterstitialAdRevise - false, shownNumber '${shownNumber}' is greater or equal than maxPerDay '${adConfig.max_per_day}"
                    )
                    return false
                }

                // elapsed time
                val diff = ((currentTime.time - lastShownTime.time) / 1000).toInt()
                val res = diff >= adConfig.min_interval

                Log.d(
                    TAG,
                    "canShowInterstitialAdRevise - shownNumber '${shownNumber}' maxPerDay '${adConfig.max_per_day}'"
                )
                Log.d(
                    TAG,
                    "canShowInterstitialAdRevise - ${res}, diff: ${diff} s, s interval: ${adConfig.min_interval} s"
                )

                if (res) {
                    return true
                } else {
                    return false
                }

            } else {
                //generate new default state
                saveState(DatedCount(Date(), 0))
                return false
            }
        }

        // Without an ad config no interstitial is ever allowed.
        return false
    }
}
