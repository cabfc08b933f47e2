/*
 * Emits one Unit on clickEvents, which TVListViewModelTrackerBinder uses as its trigger.
 */
package com.tormevia.nmg.journey.tv.list

internal class TVListViewModelTrackScreenView(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        viewModel.clickEvents.emit(Unit)
    }
}
