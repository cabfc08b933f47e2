/*
 * Stores a chosen category id and title in the view model, in that order.
 */
package com.tormevia.nmg.journey.tv.list

internal class TVListViewModelTagSetter(
    private val viewModel: TVListViewModel,
    private val tagId: String,
    private val tagName: String,
) {

    suspend fun run() {
        // The id is emitted before the name, so combined flows may briefly see the new id paired
        // with the old title.
        viewModel.categoryIdFlow.emit(tagId)
        viewModel.titleFlow.emit(tagName)
    }
}
