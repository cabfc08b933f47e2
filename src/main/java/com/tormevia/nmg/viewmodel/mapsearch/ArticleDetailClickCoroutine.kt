/*
 * Publishes the tapped post's article id, as a string, to the view model's travel-pin and
 * deep-link states, then clears the pin-tap event.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import com.tormevia.nmg.model.mapsearch.MapData
import kotlinx.coroutines.CoroutineScope

class ArticleDetailClickCoroutine(
    private val viewModel: MapSearchViewModel,
    private val post: MapData
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.travelPinEvents.value = post.articleId.toString()
        viewModel.deepLinkState.value = post.articleId.toString()
        viewModel.pinTapEvents.value = null
    }
}
