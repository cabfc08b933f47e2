/*
 * Adapts a parsed campaign item to the MapCampaignItem interface through an anonymous object. Each
 * getter reads the DTO when it is called instead of copying it first. The pin icons are fixed
 * drawable resources and do not depend on the data. The campaign list entries are built by mapping
 * each map theme through toMapCampaignMapTheme.
 */
package com.tormevia.nmg.model

import com.tormevia.nmg.journey.map.core.CampaignListHolder
import com.tormevia.nmg.journey.map.core.MapCampaignItem

import hk.gotrip.mobileapp.R

fun MapCampaignItemDataDTO.toMapCampaignPinData(): MapCampaignItem =
    object : MapCampaignItem {
        override fun getId(): Int = this@toMapCampaignPinData.id
        override fun getCover(): String = this@toMapCampaignPinData.cover
        override fun getTitle(): String = this@toMapCampaignPinData.title
        override fun getAddress(): String = this@toMapCampaignPinData.address
        // Latitude and longitude both come from the nested coordinates object. They are not flat
        // fields.
        override fun getLatitude(): Double = this@toMapCampaignPinData.coordinates.latitude
        override fun getLongitude(): Double = this@toMapCampaignPinData.coordinates.longitude

        var mapIconType: MapCampaignClusterItemIconType =
            MapCampaignClusterItemIconType.DRAWABLE

        // The same food-pin resource is returned for every item, whatever its campaign or theme.
        override fun getIconDrawableIdUnselected(): MapCampaignClusterItemIcon =
            MapCampaignClusterItemIcon(R.drawable.bitmap_map_search_food_pin)

        override fun getIconDrawableIdSelected(): MapCampaignClusterItemIcon =
            MapCampaignClusterItemIcon(R.drawable.bitmap_map_search_food_pin_large)

        var iconUnSelected: MapCampaignClusterItemUrlIcon? = null
        var iconSelected: MapCampaignClusterItemUrlIcon? = null


        // Campaign and list IDs come from the single mapTheme, while getCampaignListIds uses the
        // mapThemes list.
        override fun getCampaignId(): Int = this@toMapCampaignPinData.mapTheme.campaignId
        override fun getCampaignListId(): Int = this@toMapCampaignPinData.mapTheme.campaignListId
        // A null mapThemes gives null rather than an empty list, so callers must handle both
        // cases.
        override fun getCampaignListIds(): List<CampaignListHolder>? =
            this@toMapCampaignPinData.mapThemes?.map { it.toMapCampaignMapTheme() }
    }
