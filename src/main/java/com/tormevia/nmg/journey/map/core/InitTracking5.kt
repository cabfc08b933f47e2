package com.tormevia.nmg.journey.map.core

internal class InitTracking5(
    private val viewModel: MapCoreViewModel
) {
    /**
     * Suspends for as long as selectionFlow5 emits, passing each value to an emitter built with 5.
     */
    suspend fun run(): Unit {
        viewModel.selectionFlow5.collect(MapAnalyticsEmitter(viewModel, 5))
    }
}
