/*
 * Gson model for one tagged list item: a numeric id, cover, title and address strings, and a
 * nested coordinates object.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignTagListItemDTO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("coordinates")
    val coordinates: MapCampaignCoordinatesDTO
)
