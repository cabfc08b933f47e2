/*
 * Sets the view model's mapDataFlow to the map search title's string resource id, not to its text.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import hk.gotrip.mobileapp.R
import kotlinx.coroutines.CoroutineScope

class CreateCoroutine(private val viewModel: MapSearchViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.mapDataFlow.value = R.string.map_search_title
    }
}
