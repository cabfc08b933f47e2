package com.tormevia.nmg.utils

import android.os.Bundle
import com.google.android.gms.ads.admanager.AdManagerAdRequest

object AdTargetingUtils {

    /**
     * Creates an AdManagerAdRequest.Builder with the tracking source applied as custom targeting.
     *
     * @return A builder for AdManagerAdRequest with all custom targeting applied.
     */
    fun createAdRequestBuilder(): AdManagerAdRequest.Builder {
        val builder = AdManagerAdRequest.Builder()
        addCustomTargetingParams(builder)
        return builder
    }

    /** The ad label's wording and version as targeting (AdRequestHelper.addKeyAndVersionTargeting). */
    fun addLabelTargeting(builder: AdManagerAdRequest.Builder, wording: String?, version: String?) =
        AdRequestHelper.addKeyAndVersionTargeting(builder, wording, version)

    private fun addCustomTargetingParams(builder: AdManagerAdRequest.Builder) {
        // With no tracking source stored, the request gets no custom targeting.
        val trackingSource = TrackingManager.instance.utmInfo
        val customAdValues = Bundle()

        if (trackingSource?.hasAnyValue() == true) {
            // Add tracking source params to the bundle
            trackingSource.source?.let { customAdValues.putString("utm_campaign", it) }
            trackingSource.medium?.let { customAdValues.putString("utm_medium", it) }
            trackingSource.action?.let { customAdValues.putString("utm_source", it) }
            trackingSource.detail?.let { customAdValues.putString("content", it) }
        }

        // Apply the collected values to the builder
        customAdValues.keySet().forEach { key ->
            customAdValues.getString(key)?.let {
                // Only string values are forwarded; null fields were never put into the bundle, so
                // no empty targeting keys are sent.
                builder.addCustomTargeting(key, it)
            }
        }
    }
}
