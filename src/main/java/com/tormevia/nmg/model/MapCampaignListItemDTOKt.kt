/*
 * Converts campaign list theme DTOs into the design library's theme types, and into URL icons for
 * map pins. The selector builds both its themes through the single-theme mapping below.
 */
package com.tormevia.nmg.model

import com.quatavia.mobile.design.widgets.mapcampaign.MapCampaignTheme
import com.quatavia.mobile.design.widgets.mapcampaign.MapCampaignThemes

/**
 * Copies the colour, icon size and icon into a new object when this is called.
 */
fun MapCampaignListMapThemeIconDTO.toMapCampaignChipColor(): MapCampaignTheme =
    object : MapCampaignTheme {
        override val themeColor: String = this@toMapCampaignChipColor.themeColor
        override val iconWidth: Int = this@toMapCampaignChipColor.iconWidth
        override val iconHeight: Int = this@toMapCampaignChipColor.iconHeight
        override val icon: String = this@toMapCampaignChipColor.icon
    }

/**
 * Both themes are converted once, when the object is created, and not on each read.
 */
fun MapCampaignListMapThemeDTO.toMapCampaignChipColorSelector(): MapCampaignThemes =
    object : MapCampaignThemes {
        override val unselectedTheme: MapCampaignTheme =
            this@toMapCampaignChipColorSelector.unselectedTheme.toMapCampaignChipColor()
        override val selectedTheme: MapCampaignTheme =
            this@toMapCampaignChipColorSelector.selectedTheme.toMapCampaignChipColor()
    }

/**
 * Passes the icon, width and height by position, so they must stay in this order.
 */
fun MapCampaignListMapThemeIconDTO.toMapCampaignClusterItemUrlIcon() =
    MapCampaignClusterItemUrlIcon(
        this.icon,
        this.iconWidth,
        this.iconHeight,
    )
