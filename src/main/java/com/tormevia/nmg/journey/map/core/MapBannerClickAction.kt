/*
 * Normalises a banner link and publishes it twice. It goes first as the URL on bannerUrlFlow, then
 * wrapped in a MapCoverClick tracking event.
 */
package com.tormevia.nmg.journey.map.core

import map.tracking.MapCoverClick

class MapBannerClickAction(
    private val url: String,
    private val viewModel: MapCoreViewModel
) {

    suspend operator fun invoke() {

        println("onClickMapCampaignBanner=$url")
        // Links without a scheme get https:// prepended
        val urlValue = if (url.startsWith("https://") || url.startsWith("http")) {
            url
        } else {
            "https://$url"
        }

        viewModel.bannerUrlFlow.emit(urlValue)

        viewModel.bannerClickFlow.emit(
            MapCoverClick(
                landingUrl = urlValue
            )
        )
    }
}
