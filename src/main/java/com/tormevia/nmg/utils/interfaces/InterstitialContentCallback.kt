/*
 * Relays a full-screen ad's callbacks to OpenAdHandlerImplementation. Dismissal and show failure
 * run their handler steps in a coroutine started by launchIO, while the shown event calls the
 * handler directly inside the callback.
 */
package com.tormevia.nmg.utils.interfaces

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * A loaded interstitial's show events, handed to the handler's steps for them.
 */
class InterstitialContentCallback(private val handler: OpenAdHandlerImplementation) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        handler.launchIO { handler.onInterstitialDismissed() }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        handler.launchIO { handler.onInterstitialShowFailed() }
    }

    override fun onAdShowedFullScreenContent() = handler.onInterstitialShown()
}
