/*
 * Feeds each view model event to a TVDetailEventCollector2 created with 0.
 */
package com.tormevia.nmg.journey.tv.detail

// Event collector
class TVDetailViewModelStart1(
    private val viewModel: TVDetailViewModel
) {
    suspend fun run() {
        viewModel.eventFlow.collect(TVDetailEventCollector2(viewModel, 0))
    }
}
