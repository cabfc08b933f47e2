/*
 * Handles a tap on a restaurant row: it records the click, marks the matching cluster item
 * selected, brings the detail sheet to the top in partial mode, then fetches the restaurant's
 * detail. Loading is raised before the lookup and lowered once the request returns, whether or not
 * the response has data.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.DiningMarker as ClusterItem
import com.quatavia.mobile.design.widgets.dining.DiningItem
import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantViewMode
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.model.toMapCampaignPinData
import kotlinx.coroutines.flow.first
import map.tracking.MapClusterListingItemClick

fun MapCoreViewModel.onClickRestaurantListItem(
    index: Int,
    itItemData: DiningItem,
): suspend () -> Unit {
    return suspend block@{



        val marker: ClusterItem? = selectedMarker()
        val listingDescription = (marker as MapClusterItem?)?.listingDescription
        // Passed as the first argument of the detail request below.
        val campaignName = "ww_restaurant"

        val marker2 = (marker as MapClusterItem?)?.campaignId?.toString()
        val title = itItemData.title ?: ""
        // The screen path is "/map" when there is no campaign, otherwise e.g.
        // "/map/categorylist/42"; the position is one-based, so index 0 is sent as 1.
        listingItemClicks.emit(
            MapClusterListingItemClick(
                if (marker2.isNullOrEmpty()) "/map"
                else "/map/categorylist/$marker2",
                listingDescription ?: "",
                title ?: "",
                index.plus(1)
            )
        )
        restaurantLoading.emit(true)



        // Uses only the first emitted list; if no id matches, nothing is selected but the detail
        // sheet still opens.
        val clusterItem = clusterItems().first().find {
            it.id == itItemData.id
        }
        println("[map]clusterItem=$clusterItem")
        if (clusterItem != null) {
            clusterItemSelected.emit(clusterItem)
        }
        // Put the detail sheet on top of the sheet stack unless it is already there
        if (bottomSheetTypes.firstOrNull() != MapBottomSheetType.Detail) {
            bottomSheetTypes.add(0, MapBottomSheetType.Detail)
        }
        restaurantModeEvents.emit(MapCampaignRestaurantViewMode.PART)
        bottomSheetType.emit(MapBottomSheetType.Detail)

        val businessId = itItemData.id
        val campaignAccessToken2 = appPreferences.getMapCampaignAccessToken2()
        // A missing token is sent as an empty string.
        val campaignDetailResponse = mapCampaignApi.getCampaignListItemDetail(
            campaignName, businessId, campaignAccessToken2 ?: "", true, null
        )
        // When the response has no data, loading ends and the detail keeps its previous
        // value.
        val data = campaignDetailResponse.data ?: run {
            restaurantLoading.emit(false)
            return@block
        }


        restaurantDetail.emit(data.toMapCampaignPinData())
        restaurantLoading.emit(false)

    }

}
