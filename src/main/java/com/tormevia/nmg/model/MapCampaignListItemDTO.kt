/*
 * Describes one campaign list as Gson parses it from JSON. It carries names, images, a
 * description, a map theme and visibility. The nullable fields may be missing from the payload.
 * Unlike the item DTO, it is not Serializable.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignListItemDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,

    @SerializedName("display_list_name") val displayListName: String?,

    @SerializedName("list_btn_image") val listBtnImage: String?,
    @SerializedName("campaign_feature_image") val campaignFeatureImage: String,

    @SerializedName("listing_description") val listingDescription: String?,
    @SerializedName("map_theme") val mapTheme: MapCampaignListMapThemeDTO,
    @SerializedName("visibility") val visibility: MapCampaignChipItemVisibility,
)
