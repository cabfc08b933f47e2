/*
 * Forwards one ListingItem to the view model's pageEvents flow when run.
 */
package com.tormevia.nmg.journey.tv.list

import app.card.ListingItem

internal class TVListViewModelListItemEmitter(
    private val viewModel: TVListViewModel,
    private val item: ListingItem,
) {

    suspend fun run() {
        viewModel.pageEvents.emit(item)
    }
}
