/*
 * Collects navigationFlow into a TVListStateCollector built with 1, suspending while collection
 * runs.
 */
package com.tormevia.nmg.journey.tv.list

internal class TVListViewModelNavigationCollector(
    private val viewModel: TVListViewModel,
) {

    suspend fun run() {
        viewModel.navigationFlow.collect(
            TVListStateCollector(viewModel, 1)
        )
    }
}
