/*
 * Collects impressionFlow into a TVListStateCollector built with 0, suspending while collection
 * runs.
 */
package com.tormevia.nmg.journey.tv.list

internal class TVListViewModelDetailCollector(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        viewModel.impressionFlow.collect(
            TVListStateCollector(viewModel, 0)
        )
    }
}
