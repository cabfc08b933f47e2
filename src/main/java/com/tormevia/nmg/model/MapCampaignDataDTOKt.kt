/*
 * Turns a campaign DTO into the banner widget's data by copying its cover caption, description,
 * image and URL into an anonymous object, under a fixed JVM class name.
 */
@file:JvmName("MapCampaignDataDTOKt")

package com.tormevia.nmg.model

import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerData

fun MapCampaignDataDTO.toMapCampaignBannerViewData(): MapCampaignBannerData {
    return object : MapCampaignBannerData {
        /**
         * The id is not part of MapCampaignBannerData, so code that holds the interface type
         * cannot read it.
         */
        val id: Int = this@toMapCampaignBannerViewData.id
        /**
         * The labeled this means the DTO receiver, because a plain this here would mean the
         * anonymous object.
         */
        override val title: String = this@toMapCampaignBannerViewData.campaignCoverCaption
        override val content: String = this@toMapCampaignBannerViewData.campaignCoverDescription
        override val bannerUrl: String = this@toMapCampaignBannerViewData.campaignCoverImage
        override val redirectUrl: String = this@toMapCampaignBannerViewData.campaignCoverUrl

    }
}
