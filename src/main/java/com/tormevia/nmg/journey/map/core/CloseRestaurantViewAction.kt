/*
 * Closes the sheet on top of the bottom sheet stack, where index 0 is the top, and emits whichever
 * sheet should now be visible.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType

class CloseRestaurantViewAction(
    private val viewModel: MapCoreViewModel
) {
    suspend operator fun invoke() {
        viewModel._restaurantListData.emit(null)

        // With two or more entries, pops the top one and shows the next; for example, stack [A, B]
        // becomes [B] and B is emitted.
        if (viewModel._bottomSheetStack.size > 1) {
            viewModel._bottomSheetStack.removeAt(0)
            viewModel._selectedPoiPreview.emit(viewModel._bottomSheetStack[0])
        } else {
            // Otherwise the banner is pushed on top without clearing, so a one-entry stack [X]
            // becomes [Banner, X].
            viewModel._bottomSheetStack.add(0, MapBottomSheetType.Banner)
            viewModel._selectedCluster.emit(null)
            viewModel._mapCampaignBannerArticleList.emit(viewModel._mapCampaignCategories.value)
            viewModel._selectedPoiPreview.emit(MapBottomSheetType.Banner)
        }
    }
}
