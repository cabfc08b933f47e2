/*
 * Extends the ads SDK listener so that every ad lifecycle callback writes a timestamped line with
 * the ad identifier to Crashlytics through one private log helper. Opened, clicked, closed and
 * impression are final, so they always log. A subclass that overrides load or failure must call
 * super to keep those lines.
 */
package com.tormevia.nmg.widget

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.sql.Timestamp

abstract class AdEventLogger(identifier: String, TAG: String) : AdListener() {
    val adIdentifier: String = identifier

    override fun onAdLoaded() {
        super.onAdLoaded()
        log("onAdLoaded $adIdentifier")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        log("onAdFailedToLoad: $adIdentifier, ${error.message}")
    }

    final override fun onAdOpened() {
        super.onAdOpened()
        log("onAdOpened: $adIdentifier")
    }

    final override fun onAdClicked() {
        super.onAdClicked()
        log("onAdClicked: $adIdentifier")
    }

    final override fun onAdClosed() {
        super.onAdClosed()
        log("onAdClosed: $adIdentifier")
    }

    final override fun onAdImpression() {
        super.onAdImpression()
        log("onAdImpression: $adIdentifier")
    }

    private fun log(message: String) {
        // The string form of java.sql.Timestamp supplies the date-time prefix of each logged line.
        val timestamp = Timestamp(System.currentTimeMillis())
        FirebaseCrashlytics.getInstance()
            .log("$timestamp $message")
    }
}
