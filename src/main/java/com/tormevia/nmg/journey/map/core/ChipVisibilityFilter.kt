package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.MapCampaignChipItemVisibility
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the chips that are marked visible.
class ChipVisibilityFilter(
    val downstream: FlowCollector<List<CampaignListItem>>
) : FlowCollector<List<CampaignListItem>> {
    override suspend fun emit(value: List<CampaignListItem>) {
        // An empty list or one with no visible chips still emits an empty list, so the downstream
        // always sees an update.
        downstream.emit(value.filter { it.visibility == MapCampaignChipItemVisibility.VISIBLE })
    }
}
