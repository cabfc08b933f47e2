package com.tormevia.nmg.utils.interfaces

import ads.LandingEntry
import com.tormevia.nmg.model.NewsData
import nativead.NativeAdClick

/**
 * The in-feed native ads of the lists: the ad for a slot (null when none is served), its landing
 * page, its click report.
 */
interface AdRepository {
    /**
     * Callers must handle null, which means no ad is served for that slot.
     */
    fun loadNativeAd(slot: Int): NewsData?

    fun openLanding(landing: LandingEntry)

    fun trackNativeAdClick(click: NativeAdClick)
}
