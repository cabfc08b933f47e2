/*
 * Performs the same banner reset as closing the category list: restaurant data and selected
 * cluster are cleared, and the banner becomes the only bottom sheet.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType

class CloseRestaurantListViewAction(
    private val viewModel: MapCoreViewModel
) {
    suspend operator fun invoke() {
        viewModel._restaurantListData.emit(null)
        viewModel._bottomSheetStack.clear()
        viewModel._bottomSheetStack.add(0, MapBottomSheetType.Banner)
        viewModel._selectedCluster.emit(null)
        viewModel._mapCampaignBannerArticleList.emit(viewModel._mapCampaignCategories.value)
        // Emitting the banner last announces the sheet to show only after the stack and the other
        // flows are already reset.
        viewModel._selectedPoiPreview.emit(MapBottomSheetType.Banner)
    }
}
