/*
 * Pushes a category list view mode into categoryUpdateOffsetYFlow, suspending as long as that emit
 * suspends.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.MapCampaignCategoryListViewMode

internal suspend fun MapCoreViewModel.emitCategoryUpdateOffsetY(data: MapCampaignCategoryListViewMode) {
    categoryUpdateOffsetYFlow.emit(data)
}
