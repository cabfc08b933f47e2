/*
 * Builds a VideoListingImpressionEvent from a list position, the item's id and a tag path, and
 * emits it on toastEvents, which TVListViewModelInitTracking1 collects.
 */
package com.tormevia.nmg.journey.tv.list

import app.card.ListingItem
import app.tracking.VideoListingImpressionEvent

internal class TVListViewModelVideoImpressionEmitter(
    private val viewModel: TVListViewModel,
    private val tagName: String,
    private val tagId: String,
    private val cardDataProtocol: ListingItem,
    private val index: Int,
) {

    suspend fun run() {
        // The name comes before the id, so name sports and id 12 give /sports/12.
        val path = "/$tagName/$tagId"
        val headline = cardDataProtocol.id
        val event = VideoListingImpressionEvent(index, headline, path)
        viewModel.toastEvents.emit(event)
    }
}
