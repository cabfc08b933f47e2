/*
 * Holds one map campaign item as Gson parses it from JSON. Each property is bound to its
 * snake_case key. Being Serializable lets whole instances go through Java serialization.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MapCampaignItemDataDTO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("coordinates")
    val coordinates: MapCampaignCoordinatesDTO,
    @SerializedName("map_theme")
    val mapTheme: MapCampaignItemDataMapThemeDTO,
    @SerializedName("map_themes")
    val mapThemes: List<MapCampaignItemDataMapThemeDTO>?,
) : Serializable
