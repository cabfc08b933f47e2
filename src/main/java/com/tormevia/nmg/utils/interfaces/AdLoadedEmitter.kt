/*
 * Publishes a loaded app-open ad on the handler's ad flow, then signals completion on its loaded
 * flow, in that order.
 */
package com.tormevia.nmg.utils.interfaces

import com.google.android.gms.ads.appopen.AppOpenAd

internal class AdLoadedEmitter(
    private val handler: OpenAdHandlerImplementation,
    private val ad: AppOpenAd
) {
    private val adFlow = handler.appOpenAdFlow
    private val loadedFlow = handler.loadedFlow

    suspend fun emit() {
        adFlow.emit(ad)
        loadedFlow.emit(Unit)
    }
}
