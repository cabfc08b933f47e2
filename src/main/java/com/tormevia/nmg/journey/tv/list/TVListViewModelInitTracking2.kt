/*
 * Collects errorEvents into a TVListStateCollector built with 4, suspending while collection runs.
 */
package com.tormevia.nmg.journey.tv.list

internal class TVListViewModelInitTracking2(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        viewModel.errorEvents.collect(
            TVListStateCollector(viewModel, 4)
        )
    }
}
