/*
 * Clears pinSelectionEvents, then looks the pin id up in the id-to-data map; if it is found, it
 * becomes the selected region and the zoom target.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import kotlinx.coroutines.CoroutineScope

class PinTappedCoroutine(
    private val viewModel: MapSearchViewModel,
    private val pin: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.pinSelectionEvents.value = null
        viewModel.mapDataState.value?.get(pin)?.let { region ->
            viewModel.selectedRegion.value = region
            viewModel.zoomEvents.value = region
        }
    }
}
