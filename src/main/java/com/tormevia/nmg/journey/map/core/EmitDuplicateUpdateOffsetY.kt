/*
 * Pushes a restaurant list view mode into duplicateUpdateOffsetYFlow, suspending as long as that
 * emit suspends.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantListViewMode

internal suspend fun MapCoreViewModel.emitDuplicateUpdateOffsetY(data: MapCampaignRestaurantListViewMode) {
    duplicateUpdateOffsetYFlow.emit(data)
}
