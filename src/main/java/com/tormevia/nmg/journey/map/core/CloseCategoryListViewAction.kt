/*
 * Returns the map to its banner state. It clears the restaurant list and selected cluster, and
 * makes the banner the only bottom sheet.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType

class CloseCategoryListViewAction(
    private val viewModel: MapCoreViewModel
) {
    suspend operator fun invoke() {
        viewModel._restaurantListData.emit(null)
        viewModel._bottomSheetStack.clear()
        viewModel._bottomSheetStack.add(0, MapBottomSheetType.Banner)
        viewModel._selectedCluster.emit(null)
        // Restores the banner articles from the current campaign categories value, so they show
        // again once the list closes.
        viewModel._mapCampaignBannerArticleList.emit(viewModel._mapCampaignCategories.value)
        viewModel._selectedPoiPreview.emit(MapBottomSheetType.Banner)
    }
}
