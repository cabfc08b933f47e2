package com.tormevia.nmg.journey.map.core

internal class InitTracking4(
    private val viewModel: MapCoreViewModel
) {
    /**
     * Suspends for as long as poiDetailClicks emits, passing each value to an emitter built with 4.
     */
    suspend fun run(): Unit {
        viewModel.poiDetailClicks.collect(MapAnalyticsEmitter(viewModel, 4))
    }
}
