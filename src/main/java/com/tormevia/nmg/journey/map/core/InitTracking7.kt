package com.tormevia.nmg.journey.map.core

internal class InitTracking7(
    private val viewModel: MapCoreViewModel
) {
    /**
     * Suspends for as long as votingButtonClicks emits, passing each value to an emitter built with 7.
     */
    suspend fun run(): Unit {
        viewModel.votingButtonClicks.collect(MapAnalyticsEmitter(viewModel, 7))
    }
}
