package com.tormevia.nmg.journey.map.core

internal class InitTracking6(
    private val viewModel: MapCoreViewModel
) {
    /**
     * Suspends for as long as selectionFlow6 emits, passing each value to an emitter built with 6.
     */
    suspend fun run(): Unit {
        viewModel.selectionFlow6.collect(MapAnalyticsEmitter(viewModel, 6))
    }
}
