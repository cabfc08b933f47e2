package com.tormevia.nmg.viewmodel.mapsearch

import kotlinx.coroutines.CoroutineScope

class RegionClickCoroutine(
    private val viewModel: MapSearchViewModel,
    private val region: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.searchTerm.value = region
        viewModel.refreshEvents.value = null
    }
}
