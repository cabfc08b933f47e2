package com.quatavia.mobile.design.widgets.dining

/**
 * Detail fields for one restaurant; votingItemOptionId may be null.
 */
interface DiningRestaurantDetail {
    val id: Int

    val campaignId: String?

    val title: String

    /**
     * cover and address are non-null; tel, openings and the lists may be null.
     */
    val cover: String

    val tel: String?

    val address: String

    val openings: String?

    val tags: List<String>?

    val relatedArticleList: List<DiningBannerItem>?

    val votingItemOptionId: Int?
}
