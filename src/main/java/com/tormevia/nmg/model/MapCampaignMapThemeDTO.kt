/*
 * Gson model holding a map pin image string and a theme colour string.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignMapThemeDTO(
    @SerializedName("map_pin_image")
    val mapPinImage: String,
    @SerializedName("theme_color")
    val themeColor: String
)
