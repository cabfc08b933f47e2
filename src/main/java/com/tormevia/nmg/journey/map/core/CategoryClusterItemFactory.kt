/*
 * Builds a URL-icon cluster item for a selected map campaign item, taking its colour theme from
 * the pair of campaign list and map theme. A null item yields null.
 */
package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.model.LatLng
import campaign.CampaignListItem
import com.tormevia.nmg.model.MapCampaignClusterItem
import com.tormevia.nmg.model.MapCampaignClusterItemIconType
import com.tormevia.nmg.model.MapCampaignListMapThemeDTO
import com.tormevia.nmg.model.toMapCampaignChipColorSelector

class CategoryClusterItemFactory {

    suspend operator fun invoke(
        it: MapCampaignItem?,
        pair: Pair<List<CampaignListItem>, MapCampaignListMapThemeDTO?>
    ): MapCampaignClusterItem? {
        println("onClickCategoryListItem=${it?.id}")
        // Title and snippet are left blank. The item's title is carried as campaignName, and its
        // latitude and longitude become the LatLng position.
        return it?.let {
            val list = pair.first
            // The converted map theme is the fallback. It is null when the pair has no theme.
            val mapTheme = pair.second?.toMapCampaignChipColorSelector()
            // Takes the first entry whose campaign list id matches the item's. When nothing
            // matches, the map theme is used.
            val campaign = list.firstOrNull { list ->
                list.campaignList.id == it.campaignListId
            }
            val campaignTheme = campaign?.chipColorSelector

            println("onClickCategoryListItem#campaign=${campaignTheme}")

            // The campaign's own theme wins over the map theme
            MapCampaignClusterItem(
                type = MapCampaignClusterItemIconType.URL,
                theme = campaignTheme ?: mapTheme,
                id = it.id,
                position = LatLng(it.latitude, it.longitude),
                iconUnselected = it.iconDrawableIdUnselected,
                iconSelected = it.iconDrawableIdSelected,
                campaignId = it.campaignId,
                campaignListId = it.campaignListId,
                cover = it.cover,
                address = it.address,
                campaignName = it.title,
                title = "",
                snippet = ""
            )
        }

    }
}
