/*
 * Emits the given seconds count into the view model's elapsed-time flow.
 */
package com.tormevia.nmg.journey.tv.detail

class InitStartTimerJob(
    private val viewModel: TVDetailViewModel,
    private val seconds: Int
) {
    suspend fun run() {
        viewModel.elapsedTimeFlow.emit(seconds)
    }
}
