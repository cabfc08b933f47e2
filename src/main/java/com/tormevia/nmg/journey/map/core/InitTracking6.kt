package com.tormevia.nmg.journey.map.core

internal class InitTracking6(
    private val viewModel: MapCoreViewModel
) {
    /**
     * Suspends for as long as listingItemClicks emits, passing each value to an emitter built with 6.
     */
    suspend fun run(): Unit {
        viewModel.listingItemClicks.collect(MapAnalyticsEmitter(viewModel, 6))
    }
}
