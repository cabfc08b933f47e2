/*
 * Assigns the icon of each cluster item from campaign list map themes. The items are changed in
 * place through apply, and the same objects are returned. When a campaign list is selected, only
 * the items linked to it are returned, using its icon. Otherwise every item gets its own campaign
 * list's theme. Either way, the converted default theme is the fallback.
 */
package com.tormevia.nmg.journey.map.core

import campaignlist.CampaignListItem
import com.tormevia.nmg.model.MapCampaignClusterItem
import com.tormevia.nmg.model.MapCampaignListMapThemeDTO
import com.tormevia.nmg.model.toMapCampaignChipColorSelector

class ClusterItemsResolver(
    private val viewModel: MapCoreViewModel
) {
    suspend operator fun invoke(
        clusterItems: List<MapCampaignClusterItem>,
        triple: Triple<List<CampaignListItem>, MapCampaignListMapThemeDTO?, CampaignListItem?>
    ): List<MapCampaignClusterItem> {
        // With no items, an empty list is returned before the triple is read.
        if (clusterItems.isNullOrEmpty()) {
            return arrayListOf()
        }

        val campaignListItems = triple.first
        val mapCampaignListMapThemeDTO = triple.second
        val selectedCampaignList = triple.third

        // Without a convertible default theme, nothing is returned, even when items exist.
        val campaignListMapTheme = mapCampaignListMapThemeDTO?.toMapCampaignChipColorSelector()
            ?: return arrayListOf()

        val defaultClusterItems = ArrayList<MapCampaignClusterItem>()

        // This branch returns early, so the per-item theme lookup below runs only when no list is
        // selected.
        selectedCampaignList?.let { tappedCampaignList ->
            defaultClusterItems.addAll(
                clusterItems.filter { clusterItem ->
                    val ids = clusterItem.campaignListIds?.map { it.campaignListId }
                    // Items with null campaignListIds are excluded.
                    ids?.contains(tappedCampaignList.value.id) ?: false
                }
            )
            return defaultClusterItems.map { clusterItem ->
                clusterItem.apply {
                    icon = tappedCampaignList.icon
                    if (icon == null) {
                        icon = campaignListMapTheme
                    }
                }
            }
        }

        return clusterItems.map { clusterItem ->
            clusterItem.apply {
                // Finds the list whose id equals the item's campaignListId; a missing list or
                // theme falls back to the default.
                icon =
                    campaignListItems.find { it.value.id == clusterItem.campaignListId }?.value?.mapTheme?.toMapCampaignChipColorSelector()
                if (icon == null) {
                    icon = campaignListMapTheme
                }
            }
        }
    }
}
