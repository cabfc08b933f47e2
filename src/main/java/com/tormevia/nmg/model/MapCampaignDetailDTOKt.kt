/*
 * Adapts the parsed campaign DTOs to the design library's dining interfaces by wrapping each in an
 * anonymous object. toMapCampaignPinData converts the detail and uses
 * toMapCampaignRestaurantRelatedArticle for each related article; coordinates, map theme and
 * voting logo are dropped.
 */
package com.tormevia.nmg.model

import com.quatavia.mobile.design.widgets.dining.DiningBannerItem
import com.quatavia.mobile.design.widgets.dining.DiningRestaurantDetail

fun MapCampaignDetailDTO.toMapCampaignPinData(): DiningRestaurantDetail {

    // Each property is set once from the receiver when the object is built, and then keeps that
    // value.
    return object : DiningRestaurantDetail {
        override val id: Int = this@toMapCampaignPinData.id
        override val cover: String = this@toMapCampaignPinData.cover
        override val openings: String? = this@toMapCampaignPinData.openings
        override val tags: List<String>? = this@toMapCampaignPinData.tags
        /**
         * A null article list stays null, and an empty list maps to an empty list.
         */
        override val relatedArticleList: List<DiningBannerItem>? =
            this@toMapCampaignPinData.relatedArticles?.map { it.toMapCampaignRestaurantRelatedArticle() }
        override val title: String = this@toMapCampaignPinData.title
        override val address: String = this@toMapCampaignPinData.address
        override val tel: String? = this@toMapCampaignPinData.tel
        /**
         * Both voting fields are null when there is no voting campaign, and both are set
         * otherwise.
         */
        override val campaignId: String? = this@toMapCampaignPinData.votingCampaign?.campaignKey
        override val votingItemOptionId: Int? = this@toMapCampaignPinData.votingCampaign?.votingItemOptionId
    }
}

fun MapCampaignDetailRelatedArticles.toMapCampaignRestaurantRelatedArticle(): DiningBannerItem {
    return object : DiningBannerItem {
        override val imageUrl: String? = this@toMapCampaignRestaurantRelatedArticle.cover
        override val title: String = this@toMapCampaignRestaurantRelatedArticle.title
        override val id: Int = this@toMapCampaignRestaurantRelatedArticle.postId
    }
}
