/*
 * Focuses on the tapped thumbnail's data: clears visibilityEvents, makes the data the selected
 * region and the zoom target, then clears pinSelectionEvents.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import com.tormevia.nmg.model.mapsearch.MapData
import kotlinx.coroutines.CoroutineScope

class ThumbnailClickCoroutine(
    private val viewModel: MapSearchViewModel,
    private val thumbnail: MapData
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.visibilityEvents.value = null
        viewModel.selectedRegion.value = thumbnail
        viewModel.zoomEvents.value = thumbnail
        viewModel.pinSelectionEvents.value = null
    }
}
