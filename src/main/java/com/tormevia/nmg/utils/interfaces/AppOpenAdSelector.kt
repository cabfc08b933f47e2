/*
 * Returns the given app-open ad unchanged; a null input yields null.
 */
package com.tormevia.nmg.utils.interfaces

import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenAdSelector(
    private val handler: OpenAdHandlerImplementation
) {
    suspend fun select(ad: AppOpenAd?): AppOpenAd? {
        ad.toString()
        return ad
    }
}
