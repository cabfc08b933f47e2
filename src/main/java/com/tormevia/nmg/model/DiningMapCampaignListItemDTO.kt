/*
 * Describes one entry in a campaign list as decoded by Gson, with a display name, a button image,
 * a feature image, a description and a nested map theme.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

/**
 * visibility is kept as the raw String from JSON.
 */
data class DiningMapCampaignListItemDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("display_list_name") val displayListName: String,
    @SerializedName("list_btn_image") val listBtnImage: String,
    @SerializedName("campaign_feature_image") val campaignFeatureImage: String,
    @SerializedName("listing_description") val listingDescription: String,
    @SerializedName("map_theme") val mapTheme: DiningMapThemeDTO,
    @SerializedName("visibility") val visibility: String,
)
