/*
 * Describes one campaign item as decoded by Gson, with its cover, title, address, and its
 * coordinates and map theme as nested objects.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningMapCampaignItemDataDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("cover") val cover: String,
    @SerializedName("title") val title: String,
    @SerializedName("address") val address: String,
    @SerializedName("coordinates") val coordinates: DiningCoordinatesDTO,
    @SerializedName("map_theme") val mapTheme: DiningMapThemeDTO,
)
