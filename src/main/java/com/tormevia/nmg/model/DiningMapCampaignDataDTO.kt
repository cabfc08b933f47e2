/*
 * Describes one campaign as decoded by Gson. Each @SerializedName maps a snake_case JSON key onto
 * a camelCase property, and the global map theme is decoded as a nested object.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

/**
 * dataVersion and itemTotal are read as plain Ints, and nothing in this class checks their range.
 */
data class DiningMapCampaignDataDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("campaign_cover_caption") val campaignCoverCaption: String,
    @SerializedName("campaign_cover_description") val campaignCoverDescription: String,
    @SerializedName("campaign_cover_image") val campaignCoverImage: String,
    @SerializedName("campaign_cover_url") val campaignCoverUrl: String,
    @SerializedName("data_version") val dataVersion: Int,
    @SerializedName("item_total") val itemTotal: Int,
    @SerializedName("global_map_theme") val globalMapTheme: DiningMapThemeDTO,
)
