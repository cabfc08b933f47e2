/*
 * Turns a MapCampaignItem into the MapCampaignClusterItem that map clicks pass to the view model.
 * It copies the fields across, renames title to name and joins the two coordinates into one
 * LatLng.
 */
package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.model.LatLng
import com.tormevia.nmg.model.MapCampaignClusterItem

/**
 * A campaign item of the map as the pin that the map selects.
 */
class ClusterItemWrapper(val mapData: MapCampaignItem) {
    /**
     * Builds a new item on every call, so callers that convert each recomposition get equal but
     * separate objects.
     */
    fun toClusterItem(): MapCampaignClusterItem {
        val pin = mapData
        return MapCampaignClusterItem(
            id = pin.id,
            cover = pin.cover,
            name = pin.title,
            address = pin.address,
            iconDrawableIdUnselected = pin.iconDrawableIdUnselected,
            iconDrawableIdSelected = pin.iconDrawableIdSelected,
            campaignId = pin.campaignId,
            campaignListId = pin.campaignListId,
            latLng = LatLng(pin.latitude, pin.longitude),
        )
    }
}
