/*
 * Handles a tap on a category list entry. It first emits a tracking event built from the selected
 * dining marker, then passes the item to MapCoreViewModel.handleCategoryItem.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.DiningItem
import map.tracking.MapCategoryListItemClick

class CategoryItemSelection(
    private val viewModel: MapCoreViewModel,
    private val index: Int,
    private val itData: DiningItem,
) {

    /**
     * The reported rank is one-based: index 0 becomes rank 1.
     */
    suspend fun run() {
        val lng = MapCoreViewModel.defaultLatLng
        // Without a selected marker, the crn ends at the slash and campaignName is empty.
        val selectedMarkerData = viewModel.selectedDiningMarker() as MapCampaignMarkerData?

        viewModel.categoryClickFlow.emit(
            MapCategoryListItemClick(
                crn = "/map/categorylist/${selectedMarkerData?.campaignId?.toString().orEmpty()}",
                campaignName = selectedMarkerData?.campaignName.orEmpty(),
                itemName = itData.title.orEmpty(),
                itemRank = (index + 1)
            )
        )

        MapCoreViewModel.handleCategoryItem(viewModel, itData)
    }
}
