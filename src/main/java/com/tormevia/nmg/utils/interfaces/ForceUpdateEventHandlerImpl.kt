/*
 * Fetches startup info from the repository, copies its reminder, banner and ad settings into
 * preferences and the interstitial manager, and publishes the outcome through LiveData. init must
 * run on the main thread because it sets LiveData values directly. It first posts the info to
 * infoFlow, then sets exactly one of forceUpgradeFlow, recommendedUpgradeFlow or doneFlow. A
 * forced upgrade wins over a recommended one, and a recommended version is offered at most three
 * times before doneFlow is used instead.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.model.ForceUpgrade
import com.tormevia.nmg.model.InitInfo
import com.tormevia.nmg.model.RecommendedUpgrade
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.utils.TrackingManager

class ForceUpdateEventHandlerImpl(
    tracker: TrackingManager, private val preferences: AppPreferences,
    private val apiService: RepositoryImp, private val adManager: InterstitialAdManager
) : DefaultLifecycleObserver {

    val infoFlow = MutableLiveData<InitInfo?>(null)
    val forceUpgradeFlow = MutableLiveData<ForceUpgrade.Android?>(null)
    val recommendedUpgradeFlow = MutableLiveData<RecommendedUpgrade.Android?>(null)
    val doneFlow = MutableLiveData<Unit?>(null)

    suspend fun init() {
        val initInfo: InitInfo = apiService.getInitInfo()

        preferences.pushReminder = initInfo.pushReminder
        // These integer flags are true only when the value is exactly 1; any other number gives
        // false.
        preferences.directoryReminder = initInfo.directoryReminder == 1
        preferences.daldatixReminder = initInfo.daldatixReminder == 1
        preferences.emagazinePromotions = initInfo.emagazinePromotions
        preferences.enableBubbleIcons = initInfo.enableBubbleIcons == 1
        preferences.enableCarouselBanner = initInfo.enableCarouselBanner == 1
        preferences.enableDigitalCover = initInfo.enableDigitalCover == 1
        adManager.adConfig = initInfo.splash_ad

        val options = initInfo.adAbTest?.options
        // A random option is drawn on every call, so the stored adOption can change each time init
        // runs; a null or empty list keeps the previous value.
        if (options?.isNotEmpty() == true) {
            val i = (0 until options.size).random()
            val option = options[i]
            preferences.adOption = option
            Log.d("ForceUpdateEventHandler.Implementation", "preferences.adOption ${preferences.adOption}")
        }
        infoFlow.value = initInfo

        if (isUpdateRequired(initInfo.force_upgrade.android.min_version))
            forceUpgradeFlow.value = initInfo.force_upgrade.android
        else {
            if (initInfo.recommended_version?.android?.version != null && isUpdateRequired(initInfo.recommended_version.android.version)) {
                // A newly seen recommended version resets the shown count to 1, so each new
                // version gets its own quota of prompts.
                if (preferences.getPreference("recommended_update_version") != initInfo.recommended_version.android.version) {
                    preferences.putPreference("recommended_update_version", initInfo.recommended_version.android.version)
                    preferences.preferences.edit {
                        putInt("recommended_update_shown_count", 1)
                    }
                    recommendedUpgradeFlow.value = initInfo.recommended_version.android
                } else {
                    val count = preferences.preferences.getInt("recommended_update_shown_count", 0)
                    // On later runs the stored count goes from 1 to 2 to 3 while the prompt is
                    // still shown, so it appears three times per version; once the count reads 3,
                    // doneFlow is set instead.
                    if (count < 3) {
                        preferences.preferences.edit {
                            putInt("recommended_update_shown_count", count + 1)
                        }
                        recommendedUpgradeFlow.value = initInfo.recommended_version.android
                    } else {
                        doneFlow.value = Unit
                    }
                }
            } else {
                doneFlow.value = Unit
            }
        }
    }

    companion object {
        // Compares dotted version numbers part by part; non-numeric parts count as 0
        @JvmStatic
        fun isUpdateRequired(newVersion: String): Boolean {
            // The current side is fixed at "1.80": "1.81" gives true, "1.9" gives false since 80 >
            // 9, "1.80.1" gives true because it has more parts, and "1.80" itself gives false.
            val currentParts = "1.80".split(".").map { it.toIntOrNull() ?: 0 }
            val newParts = newVersion.split(".").map { it.toIntOrNull() ?: 0 }
            for (i in 0 until minOf(currentParts.size, newParts.size)) {
                if (currentParts[i] < newParts[i]) return true
                if (currentParts[i] > newParts[i]) return false
            }
            return newParts.size > currentParts.size
        }
    }
}
