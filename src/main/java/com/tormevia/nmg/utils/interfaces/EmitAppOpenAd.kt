/*
 * Publishes a loaded app open ad, or null, to appOpenAdFlow.
 */
package com.tormevia.nmg.utils.interfaces

import com.google.android.gms.ads.appopen.AppOpenAd

internal suspend fun OpenAdHandlerImplementation.emitAppOpenAd(ad: AppOpenAd?) {
    appOpenAdFlow.emit(ad)
}
