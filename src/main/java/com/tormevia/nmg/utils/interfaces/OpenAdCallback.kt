/*
 * Forwards the ad SDK's full-screen callbacks to OpenAdHandlerImplementation, each wrapped in
 * setUIState. callbackType selects the handler family: 0 the loadAppOpenAd handlers, 1 the
 * loadInterstitialAd handlers, and any other value the loadNShowAppOpenAd handlers.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.launch

class OpenAdCallback(private val owner: OpenAdHandlerImplementation
                     , private val callbackType: Int) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        when (callbackType) {
            0 -> {
                owner.setUIState { owner.loadAppOpenAdDismissed() }
            }
            1 -> {
                owner.setUIState { owner.loadInterstitialAdDismissed() }
            }
            else -> {
                owner.setUIState { owner.loadNShowAppOpenAdDismissed() }
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (callbackType) {
            0 -> {
                adError.toString()
                owner.setUIState { owner.loadAppOpenAdFailed() }
            }
            1 -> {
                owner.setUIState { owner.loadInterstitialAdFailed() }
            }
            else -> {
                adError.toString()
                owner.setUIState { owner.loadNShowAppOpenAdFailed() }
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (callbackType) {
            0 -> {
                Log.d("OpenAdHandler.Implementation", "appOpenAd - onAdShowedFullScreenContent")
                owner.setUIState { owner.loadAppOpenAdShowed() }
                // The showed-timer runs in the owner's viewModelScope with the context from
                // scope.getRemoteConfig(), and the job is kept in appOpenAdTimerJob so the owner
                // can reach it later.
                owner.appOpenAdTimerJob = owner.viewModelScope.launch(owner.scope.getRemoteConfig()) { owner.loadAppOpenAdShowedTimer() }
            }
            1 -> {
                // An interstitial being shown only triggers setUIState with an empty block and
                // starts no timer, unlike the other two types.
                owner.setUIState { }
            }
            else -> {
                Log.d("OpenAdHandler.Implementation", "appOpenAd - loadNShowAppOpenAdIfEmpty onAdShowedFullScreenContent")
                owner.setUIState { owner.loadNShowAppOpenAdShowed() }
                // As with type 0, the new job is assigned to appOpenAdTimerJob, overwriting the
                // previous reference.
                owner.appOpenAdTimerJob = owner.viewModelScope.launch(owner.scope.getRemoteConfig()) { owner.loadNShowAppOpenAdShowedTimer() }
            }
        }
    }
}
