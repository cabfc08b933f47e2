package com.tormevia.nmg.journey.map.core

internal class InitTracking7(
    private val viewModel: MapCoreViewModel
) {
    /**
     * Suspends for as long as selectionFlow7 emits, passing each value to an emitter built with 7.
     */
    suspend fun run(): Unit {
        viewModel.selectionFlow7.collect(MapAnalyticsEmitter(viewModel, 7))
    }
}
