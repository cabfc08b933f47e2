package com.tormevia.nmg.journey.map.core

internal class InitTracking5(
    private val viewModel: MapCoreViewModel
) {
    /**
     * Suspends for as long as mapPinClicks emits, passing each value to an emitter built with 5.
     */
    suspend fun run(): Unit {
        viewModel.mapPinClicks.collect(MapAnalyticsEmitter(viewModel, 5))
    }
}
