/*
 * Singleton that paces interstitial ads in two slots, a first and a second, and also holds
 * app-open ad flags and builds ad requests. applyInterstitialConfig must run first: it sets the
 * config and restores each slot's saved InterstitialState (timestamp and shown count) from
 * preferences. Until a config is set, canShowInterstitialAd returns false and
 * recordInterstitialShown does nothing. canShowInterstitialAd reads the in-memory states.
 * recordInterstitialShown and saveInterstitialState update those states and write them back as
 * JSON, so limits carry across restarts. Whether the second slot may show depends on the first
 * slot's record and on this session's shown flags.
 */
package com.tormevia.nmg.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.common.shared.data.AppPreferences
import app.common.shared.data.InterstitialState
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.gson.Gson
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.InterstitialAdConfig
import com.tormevia.nmg.model.NmgMessageEvent
import hk.gotrip.mobileapp.BuildConfig
import hk.gotrip.mobileapp.R
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

class AdManager {
    var hasStarted = false
    /**
     * Session flags set by recordInterstitialShown; they live only in memory and are not saved
     * with the states.
     */
    var firstAdShown = false
    var secondAdShown = false
    var firstState: InterstitialState? = null
    var secondState: InterstitialState? = null
    var appOpenAd: AppOpenAd? = null
    var isLoadingAppOpen = false
    var adsInitialized = false
    var interstitialConfig: InterstitialAdConfig? = null

    private val logTag = AdManager::class.java.simpleName
    /**
     * Created on first access, so it is not built until a state is read or written.
     */
    val preferences: AppPreferences by lazy { AppPreferences(NmgApplication.d()) }
    private val stateKey = "INTERSTITIAL_STATE"
    private val stateKey2nd = "INTERSTITIAL_STATE_2ND"

    companion object {
        val instance = AdManager()

        fun getAppOpenAdUnitId(context: Context) =  if (BuildConfig.APPLICATION_ID == "com.sundaymore.mobileapp") context.getString(R.string.ad_unit_id_app_open) else context.getString(R.string.ad_unit_id_app_open)

        /**
         * Adds the UTM fields as custom targeting only when the tracking info exists and is valid,
         * and skips null fields. For example, campaign "a", medium null and source "b" give two
         * targeting pairs.
         */
        fun createAdRequest(): AdManagerAdRequest.Builder {
            val builder = AdManagerAdRequest.Builder()
            var extras: Bundle? = null
            TrackingManager.instance.utmInfo?.takeIf { it.isValid }?.apply {
                extras = Bundle().apply {
                    campaign?.let {
                        putString("utm_campaign", it)
                    }
                    medium?.let {
                        putString("utm_medium", it)
                    }
                    source?.let {
                        putString("utm_source", it)
                    }
                }
            }

            // extras stays null when there is no valid UTM info, so a plain builder is returned.
            extras?.apply {
                for (key in this.keySet()) {
                    getString(key)?.let {
                        builder.addCustomTargeting(key, it)
                    }
                }
            }
            return builder
        }
    }

    fun canShowInterstitialAd(second: Boolean): Boolean {
        val interstitialConfig = interstitialConfig ?: return false
        val msgPrefix = "canShowInterstitialAd"
        val label = if (second) "$msgPrefix (2nd)" else msgPrefix
        val firstAdState = firstState
        val secondAdState = secondState
        val adState = if (second) secondAdState else firstAdState
        val now = Date()

        // Gating for the second slot: it needs a first-slot record. If the first ad has not been
        // shown this session, the answer depends on the first state's isAllowed. When that returns
        // true and no second ad has been shown this session, the answer is decided here rather
        // than by the interval and daily-cap checks below.
        if (second) {
            if (firstAdState == null) {
                Log.d(logTag,"$label - false, no 1st ad record is found")
                return false
            }

            if (!firstAdShown) {
                if (!firstAdState.isAllowed(interstitialConfig)) {
                    Log.d(logTag,"$label - false, 1st ad not shown yet")
                    return false
                }

                if (!secondAdShown) {
                    if (secondAdState == null) {
                        val result = interstitialConfig.max_per_day > 0
                        Log.d(logTag,"$label - $result, 1st ad reached max number, 2nd ad maxPerDay: ${interstitialConfig.max_per_day}")
                        return result
                    } else {
                        val secondAdIsAllowed = secondAdState.isAllowed(interstitialConfig)
                        Log.d(logTag,"$label - ${!secondAdIsAllowed}, 1st ad reached max number, 2nd ad shownNumber: ${secondAdState.shownNumber}, maxPerDay: ${interstitialConfig.max_per_day}")
                        return !secondAdIsAllowed
                    }
                }
            }
        }

        // For the second slot, the interval counts from whichever slot showed last.
        val lastShown = if (second) listOfNotNull(firstAdState?.timestamp, secondAdState?.timestamp).maxOrNull() else firstAdState?.timestamp
        if (lastShown != null) {
            // A last-shown time at or after now, as after a clock change, makes the record
            // unusable. Both slots' states are cleared, both in memory and in preferences, and the
            // ad is allowed.
            if (lastShown >= now) {
                saveInterstitialState(null, false)
                saveInterstitialState(null, true)
                Log.d(logTag,"$label - true, lastShownTime '$lastShown' is illegal")
                return true
            }

            // The second slot's interval is measured in seconds and the first's in minutes;
            // integer division truncates. Example: 150 s elapsed gives 2 min, so with min_interval
            // 3 the first slot is refused.
            val (diff, minInterval, unit) =
                if (second) Triple(((now.time - lastShown.time) / 1000).toInt(), interstitialConfig.min_interval_2nd, "sec")
                else  Triple(((now.time - lastShown.time) / 1000 / 60).toInt(), interstitialConfig.min_interval, "min")

            if (diff < minInterval) {
                Log.d(logTag,"$label - false, diff: $diff $unit, min interval: $minInterval $unit")
                return false
            } else {
                Log.d(logTag,"$label - undetermined, diff: $diff $unit, min interval: $minInterval $unit")
            }
        }

        // With no record for this slot, the only limit is whether max_per_day is positive; zero or
        // negative blocks it.
        if (adState == null) {
            val result = interstitialConfig.max_per_day > 0
            Log.d(logTag,"$label - $result, no record is found, maxPerDay: ${interstitialConfig.max_per_day}")
            return result
        }

        val shownNumber = adState.shownNumber

        // The daily cap applies only when the last show fell on the same calendar day in the
        // default time zone, so a count left over from an earlier day never blocks. For the second
        // slot, lastShown may be the first slot's timestamp while shownNumber is the second
        // slot's.
        if (lastShown != null) {
            val todayCal = Calendar.getInstance().apply {
                time = now
            }
            val lastShownDate = Calendar.getInstance().apply {
                time = lastShown
            }
            val isSameDay = todayCal.get(Calendar.DAY_OF_YEAR) == lastShownDate.get(Calendar.DAY_OF_YEAR) && todayCal.get(Calendar.YEAR) == lastShownDate.get(Calendar.YEAR)
            if (isSameDay && shownNumber >= interstitialConfig.max_per_day) {
                Log.d(logTag,"$label - false, shownNumber '$shownNumber' is greater or equal than maxPerDay '${interstitialConfig.max_per_day}'")
                return false
            }
        }

        Log.d(logTag,"$label - true")
        return true
    }

    /**
     * Does nothing without a config. Otherwise it marks the slot shown for this session and stores
     * now together with a count. The count continues on the same calendar day and restarts at 1 on
     * a new day. Example: a stored count of 3 from today gives 4; if the stored time was
     * yesterday, it gives 1.
     */
    fun recordInterstitialShown(second: Boolean) {
        interstitialConfig?.also {
            if (second) {
                secondAdShown = true
            } else {
                firstAdShown = true
            }

            val now = Date()
            val lastAdState = if (second) secondState else firstState
            var shownNumber = 1
            if (lastAdState != null) {
                val lastShown = lastAdState.timestamp
                val todayCal = Calendar.getInstance().apply {
                    time = now
                }
                val lastShownDate = Calendar.getInstance().apply {
                    time = lastShown
                }

                if (todayCal.get(Calendar.DAY_OF_YEAR) == lastShownDate.get(Calendar.DAY_OF_YEAR) &&
                    todayCal.get(Calendar.YEAR) == lastShownDate.get(Calendar.YEAR)
                ) {
                    shownNumber = lastAdState.shownNumber + 1
                }
            }

            saveInterstitialState(InterstitialState(now, shownNumber), second)
            Log.d(logTag,"Interstitial shown (${if (second) "2nd" else "1st"}) - timestamp: $now, shownNumber: $shownNumber")
        }
    }

    /**
     * Must run before the other methods can do anything. A null config clears only the in-memory
     * states and leaves the saved JSON in place, so a later non-null config restores it. JSON that
     * fails to parse is ignored, and the field keeps its previous value.
     */
    fun applyInterstitialConfig(config: InterstitialAdConfig?) {
        interstitialConfig = config
        if (config != null) {
            Log.d(logTag,"interstitialAdConfig is set - maxPerDay: ${config.max_per_day}, minInterval: ${config.min_interval}")

            preferences.getString(stateKey)?.also {
                try {
                    firstState = Gson().fromJson(it, InterstitialState::class.java)
                } catch (e: Exception) {  }
            }

            preferences.getString(stateKey2nd)?.also {
                try {
                    secondState = Gson().fromJson(it, InterstitialState::class.java)
                } catch (e: Exception) { }
            }

            val firstState = firstState
            if (firstState == null) {
                Log.d(logTag,"interstitialAdState not found")
            } else {
                Log.d(logTag,"interstitialAdState is loaded - lastShownTimestamp: ${firstState.timestamp}, shownNumber: ${firstState.shownNumber}")
            }

            val secondState = secondState
            if (secondState == null) {
                Log.d(logTag,"interstitialAdState2nd not found")
            } else {
                Log.d(logTag,"interstitialAdState2nd is loaded - lastShownTimestamp: ${secondState.timestamp}, shownNumber: ${secondState.shownNumber}")
            }
        } else {
            firstState = null
            secondState = null
        }
    }

    /**
     * Only posts the event when the second slot passes canShowInterstitialAd; it does not record a
     * show, which is left to recordInterstitialShown.
     */
    fun postInterstitial2ndTrigger(title: String? = null, tags: List<CategoryData>? = null) {
        if (canShowInterstitialAd(true)) {
            EventBus.getDefault().post(NmgMessageEvent.Interstitial2ndTriggerd(title, tags))
        }
    }

    /**
     * Keeps the in-memory field and preferences in step. A null state removes the key, so the next
     * applyInterstitialConfig finds no record for that slot.
     */
    fun saveInterstitialState(state: InterstitialState?, second: Boolean) {
        if (second) {
            secondState = state
        } else {
            firstState = state
        }

        val key = if (second) stateKey2nd else stateKey
        if (state == null) {
            preferences.preferences.edit().remove(key).apply()
        } else {
            preferences.putString(key, Gson().toJson(state))
        }
    }
}
