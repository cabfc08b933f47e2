/*
 * Builds a VideoListingClickEvent from a list position, the item's id and a tag path, and emits it
 * on errorEvents, which TVListViewModelInitTracking2 collects.
 */
package com.tormevia.nmg.journey.tv.list

import app.card.ListingItem
import app.tracking.VideoListingClickEvent

internal class TVListViewModelVideoClickEmitter(
    private val viewModel: TVListViewModel,
    private val index: Int,
    private val cardDataProtocol: ListingItem,
    private val tagName: String,
    private val tagId: String,
) {

    suspend fun run() {
        // The path puts the name before the id, so name news and id 7 give /news/7.
        val event = VideoListingClickEvent(
            index,
            cardDataProtocol.id,
            "/$tagName/$tagId",
        )
        viewModel.errorEvents.emit(event)
    }
}
