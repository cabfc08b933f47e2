/*
 * Holds one map campaign detail parsed by Gson, which fills each property from the JSON key in its
 * annotation; nested DTOs carry voting, location, theme and article data.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties may be missing in the response; toMapCampaignPinData passes only some of
 * them on.
 */
data class MapCampaignDetailDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("cover") val cover: String,
    @SerializedName("title") val title: String,
    @SerializedName("address") val address: String,
    @SerializedName("tel") val tel: String?,
    @SerializedName("openings") val openings: String?,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("voting_camapign") val votingCampaign: MapCampaignDetailVotingCampaignDTO?,
    @SerializedName("voting_logo") val votingLogo: String?,
    @SerializedName("coordinates") val coordinates: MapCampaignDetailCoordinatesDTO,
    @SerializedName("map_theme") val mapTheme: MapCampaignMapThemeDTO,
    @SerializedName("related_articles") val relatedArticles: List<MapCampaignDetailRelatedArticles>?,
)
