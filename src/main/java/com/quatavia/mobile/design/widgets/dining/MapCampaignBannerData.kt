/*
 * The text, banner image URL and redirect URL of one map campaign banner.
 */
package com.quatavia.mobile.design.widgets.dining

interface MapCampaignBannerData {

    val title: String

    val content: String

    val redirectUrl: String

    val bannerUrl: String
}
