package com.tormevia.nmg.model

import com.tormevia.nmg.journey.map.core.CampaignListHolder
import com.tormevia.nmg.journey.map.core.MapCampaignItem

import hk.gotrip.mobileapp.R

/**
 * Builds a map pin from a campaign item, copying fields once at creation; later edits to the DTO
 * do not reach the pin.
 */
fun MapCampaignItemDataDTO.toMapCampaignPinData(): MapCampaignItem =
    object : MapCampaignItem {
        override var id: Int = this@toMapCampaignPinData.id
        override var cover: String = this@toMapCampaignPinData.cover
        override var title: String = this@toMapCampaignPinData.title
        override var address: String = this@toMapCampaignPinData.address
        override var latitude: Double = this@toMapCampaignPinData.coordinates.latitude
        override var longitude: Double = this@toMapCampaignPinData.coordinates.longitude

        // This icon type and the two URL icons are not overrides, so they can only be reached from
        // inside this object.
        var mapIconType: MapCampaignClusterItemIconType =
            MapCampaignClusterItemIconType.DRAWABLE

        // Pins always start with the food pin drawables, whatever the item's theme says.
        override var iconDrawableIdUnselected: MapCampaignClusterItemIcon =
            MapCampaignClusterItemIcon(R.drawable.bitmap_map_search_food_pin)

        override var iconDrawableIdSelected: MapCampaignClusterItemIcon =
            MapCampaignClusterItemIcon(R.drawable.bitmap_map_search_food_pin_large)

        var iconUnSelected: MapCampaignClusterItemUrlIcon? = null
        var iconSelected: MapCampaignClusterItemUrlIcon? = null


        override var campaignId: Int = this@toMapCampaignPinData.mapTheme.campaignId
        override var campaignListId: Int = this@toMapCampaignPinData.mapTheme.campaignListId
        // Stays null when the payload has no map_themes, so callers must tell "no list" from an
        // empty list.
        override var campaignListIds: List<CampaignListHolder>? =
            this@toMapCampaignPinData.mapThemes?.map { it.toMapCampaignMapTheme() }
    }
