/*
 * Sends a single Unit signal on the view model's refreshEvents flow when run.
 */
package com.tormevia.nmg.journey.tv.list

internal class TVListViewModelBackEmitter(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        viewModel.refreshEvents.emit(Unit)
    }
}
