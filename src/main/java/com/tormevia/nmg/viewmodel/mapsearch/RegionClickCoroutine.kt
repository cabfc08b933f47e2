package com.tormevia.nmg.viewmodel.mapsearch

import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.CoroutineScope

class RegionClickCoroutine(
    private val viewModel: MapSearchViewModel,
    private val region: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.searchTerm.value = region
        viewModel.refreshEvents.value = null
        // The camera fits the region's places (all of them for ""), as a cluster tap fits its own.
        viewModel.regionFilter.value?.filter { region.isEmpty() || it.subDistrict == region }?.takeIf { it.isNotEmpty() }?.let { places ->
            viewModel.emptyState.value = LatLngBounds.builder().apply { places.forEach { include(it.coordinates.toLatLng()) } }.build()
        }
    }
}
