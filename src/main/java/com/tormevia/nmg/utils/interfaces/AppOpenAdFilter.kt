/*
 * Passes on only the non-null app open ads from a nullable flow to a collector that takes non-null
 * ads.
 */
package com.tormevia.nmg.utils.interfaces

import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.flow.FlowCollector

class AppOpenAdFilter(val upstream: FlowCollector<AppOpenAd>) : FlowCollector<AppOpenAd?> {
    override suspend fun emit(value: AppOpenAd?) {
        if (value != null) {
            upstream.emit(value)
        }
    }
}
