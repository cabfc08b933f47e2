package com.tormevia.nmg.viewmodel.mapsearch

import com.tormevia.nmg.journey.map.core.DidSelectRegionWithBounds1
import com.tormevia.nmg.journey.map.core.DidSelectRegionWithBounds2
import kotlinx.coroutines.CoroutineScope

class RegionClickCoroutine(
    private val viewModel: MapSearchViewModel,
    private val region: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.searchTerm.value = region
        viewModel.refreshEvents.value = null
        // The camera fits the region's places (their ids by region, from the places kept by id); no region, no move.
        val places = viewModel.mapDataState.value ?: HashMap()
        val cities = places.entries.groupBy({ it.value.subDistrict ?: "" }, { it.key }).toSortedMap()
        DidSelectRegionWithBounds2()(region, DidSelectRegionWithBounds1()(true, cities, places))?.let { viewModel.emptyState.value = it }
    }
}
