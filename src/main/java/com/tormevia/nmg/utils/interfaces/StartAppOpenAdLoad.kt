/*
 * Starts an app open ad load by raising the loading flag, then hands the repository a callback
 * bound to this handler.
 */
package com.tormevia.nmg.utils.interfaces

import android.content.Context

import androidx.appcompat.widget.g4_2

import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.PerformanceMetricEvent

internal suspend fun OpenAdHandlerImplementation.startAppOpenAdLoad(context: Context) {
    appOpenLoadingFlow.emit(true)
    g4_2.instance.g(PerformanceMetricEvent.OpenAd)

    // Fetch Open Ad
    val appOpenLoadCallback = AppOpenLoadCallback(this)
    (repository as RepositoryImp).loadAppOpenAd(context, appOpenLoadCallback)
}
