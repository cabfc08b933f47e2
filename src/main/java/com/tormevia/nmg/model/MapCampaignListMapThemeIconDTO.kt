/*
 * Gson-mapped icon style holding a colour string, an icon string, and the icon's width and height
 * as integers.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignListMapThemeIconDTO(
    @SerializedName("theme_color")
    val themeColor: String,
    @SerializedName("icon_width")
    val iconWidth: Int,
    @SerializedName("icon_height")
    val iconHeight: Int,
    @SerializedName("icon")
    val icon: String
)
