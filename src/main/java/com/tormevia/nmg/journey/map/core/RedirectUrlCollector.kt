package com.tormevia.nmg.journey.map.core

import kotlinx.coroutines.flow.FlowCollector
import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerData
import map.tracking.MapCoverImpressionEvent

/** Maps each banner to a cover impression event carrying its redirect URL. */
class RedirectUrlCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    /**
     * The value must be a MapCampaignBannerData, or the cast throws. A null redirect URL is sent
     * on as an empty string, not skipped.
     */
    override suspend fun emit(value: Any?) {
        val bannerData = value as MapCampaignBannerData
        val redirectUrl = bannerData.redirectUrl ?: ""
        downstream.emit(MapCoverImpressionEvent(redirectUrl))
    }
}
