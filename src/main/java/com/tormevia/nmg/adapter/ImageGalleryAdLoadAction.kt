/*
 * Wraps an ad view and its request in a no-argument function that starts loading that ad each time
 * it is invoked.
 */
package com.tormevia.nmg.adapter

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

private class ImageGalleryAdLoadAction(
    private val adView: AdManagerAdView,
    private val adRequest: AdManagerAdRequest
) : () -> Unit {
    override fun invoke() {
        adView.loadAd(adRequest)
    }
}
