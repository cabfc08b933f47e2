/*
 * Turns campaign items into map cluster items and drops duplicates. Each item is converted with
 * its URL-type icon data and campaign ids, and is marked selected when its id matches the selected
 * cluster's id. The converted list is then scanned in order, and an item is kept only if no
 * earlier item produced the same text key. Output order follows the input, minus the later
 * duplicates.
 */
package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.model.LatLng
import com.tormevia.nmg.model.MapCampaignClusterItem
import com.tormevia.nmg.model.MapCampaignClusterItemIconType

class ClusterItemsMapper {
    suspend operator fun invoke(
        campaignListItems: List<MapCampaignItem>,
        selectedCluster: MapCampaignClusterItem?
    ): List<MapCampaignClusterItem> {

        // Title and snippet are left empty; the name and address carry the text.
        val mapCampaignClusterItems = ArrayList<MapCampaignClusterItem>().apply {
            addAll(campaignListItems.map { item ->
                MapCampaignClusterItem(
                    id = item.id,
                    cover = item.cover,
                    name = item.title,
                    address = item.address,
                    type = MapCampaignClusterItemIconType.URL,
                    iconDrawableId = null,
                    iconDrawableIdUnselected = item.iconDrawableIdUnselected,
                    iconDrawableIdSelected = item.iconDrawableIdSelected,
                    isSelected = selectedCluster?.id == item.id,
                    campaignId = item.campaignId,
                    campaignListId = item.campaignListId,
                    campaignListIds = item.campaignListIds,
                    position = LatLng(item.latitude, item.longitude),
                    title = "",
                    snippet = ""
                )
            })
        }

        // Remove duplicates
        val set: MutableSet<String> = HashSet() // to store unique keys
        // Keys are built from name, address, cover, latitude and longitude, so items that differ
        // only in id or campaign ids count as duplicates.
        val uniques: MutableList<MapCampaignClusterItem> = ArrayList() // to store the result
        for (campaignListItem in mapCampaignClusterItems) {
            //check if set already contains the same item or not
            val containsTitle = campaignListItem.name + "_" +
                    campaignListItem.address + "_" +
                    campaignListItem.cover + "_" +
                    campaignListItem.position.latitude + "_" +
                    campaignListItem.position.longitude

            // For example, two items with the same name, address and cover at (1.0, 2.0) but
            // different ids keep only the first; its isSelected value is the one returned.
            if (!set.contains(containsTitle)) {
                set.add(containsTitle) // key added to set
                uniques.add(campaignListItem) // add first occurrence
            }
        }
        return uniques
    }
}
