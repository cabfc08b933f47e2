/*
 * Collects toastEvents into a TVListStateCollector built with 3, suspending while collection runs.
 */
package com.tormevia.nmg.journey.tv.list

internal class TVListViewModelInitTracking1(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        viewModel.toastEvents.collect(
            TVListStateCollector(viewModel, 3)
        )
    }
}
