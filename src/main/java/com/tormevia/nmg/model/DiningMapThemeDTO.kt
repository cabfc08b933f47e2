/*
 * Holds a map pin image and a theme color, both read as strings by Gson.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningMapThemeDTO(
    @SerializedName("map_pin_image")
    val mapPinImage: String,
    @SerializedName("theme_color")
    val themeColor: String
)
