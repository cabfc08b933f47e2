package com.tormevia.nmg.journey.map.core

private suspend fun MapCoreViewModel.initTracking2() {
    // Suspends while impressionFlow emits; index 2 selects this collector's tracking kind.
    impressionFlow.collect(TrackingCollector(this, 2))
}
