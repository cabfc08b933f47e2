/*
 * Builds a map cluster marker from a campaign list item. It copies the campaign's id, name and
 * listing description from the item's dto, and wraps each entry of the given list in its own
 * cluster item adapter.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.DiningMarker

class MapClusterItem(
    campaignListItem: CampaignListItem,
    list: ArrayList<MapCampaignItem>
) : DiningMarker {
    val campaignId: Int = campaignListItem.dto.id
    val listingDescription: String? = campaignListItem.dto.listingDescription
    val campaignName: String = campaignListItem.dto.name
    val items: ArrayList<MapCampaignClusterItemAdapter> = list.map {
        MapCampaignClusterItemAdapter(it)
    }.toCollection(ArrayList())
}
