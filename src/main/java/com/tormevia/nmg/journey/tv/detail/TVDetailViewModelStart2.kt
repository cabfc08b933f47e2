/*
 * Feeds navigation state values to a TVDetailEventCollector2 created with 1.
 */
package com.tormevia.nmg.journey.tv.detail

// Nav collector
class TVDetailViewModelStart2(
    private val viewModel: TVDetailViewModel
) {
    suspend fun run() {
        viewModel.navigationState.collect(TVDetailEventCollector2(viewModel, 1))
    }
}
