/*
 * Publishes the food and travel tags as one list, in that order, to both the view model's tags and
 * its markers.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import kotlinx.coroutines.CoroutineScope

class TagsCoroutine(private val viewModel: MapSearchViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val tag = arrayOf(viewModel.foodTag, viewModel.travelTag).toList()
        viewModel.tags.value = tag
        viewModel.markers.value = tag
    }
}
