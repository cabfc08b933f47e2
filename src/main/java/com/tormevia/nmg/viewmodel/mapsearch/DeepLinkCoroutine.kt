/*
 * Converts in-app link parameters to map data, clears visibilityEvents, makes that data the
 * selected region and the zoom target, then clears pinSelectionEvents.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import com.tormevia.nmg.model.NMGInAppLinkParams
import kotlinx.coroutines.CoroutineScope

class DeepLinkCoroutine(
    private val params: NMGInAppLinkParams,
    private val viewModel: MapSearchViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val region = params.convertToMapData()
        viewModel.visibilityEvents.value = null
        viewModel.selectedRegion.value = region
        viewModel.zoomEvents.value = region
        viewModel.pinSelectionEvents.value = null
    }
}
