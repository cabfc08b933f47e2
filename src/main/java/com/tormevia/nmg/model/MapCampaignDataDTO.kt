/*
 * Holds one map campaign as Gson reads it from JSON, mapping snake_case keys to camelCase
 * properties: cover caption, description, image and link, a data version, an item total and a
 * nested global map theme.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are read-only, so a campaign keeps the values Gson gave it.
 */
data class MapCampaignDataDTO constructor(

        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("campaign_cover_caption")
        val campaignCoverCaption: String,

        @SerializedName("campaign_cover_description")
        val campaignCoverDescription: String,

        @SerializedName("campaign_cover_image")
        val campaignCoverImage: String,

        @SerializedName("campaign_cover_url")
        val campaignCoverUrl: String,

        @SerializedName("data_version")
        val dataVersion: Int,

        @SerializedName("item_total")
        val itemTotal: Int,

        @SerializedName("global_map_theme")
        val globalMapTheme: MapCampaignListMapThemeDTO
)
