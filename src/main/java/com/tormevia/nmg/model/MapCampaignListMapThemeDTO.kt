/*
 * Gson model that pairs the icon styling used for a map entry when unselected and when selected.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignListMapThemeDTO(
    @SerializedName("unselected_theme")
    val unselectedTheme: MapCampaignListMapThemeIconDTO,
    @SerializedName("selected_theme")
    val selectedTheme: MapCampaignListMapThemeIconDTO
)
