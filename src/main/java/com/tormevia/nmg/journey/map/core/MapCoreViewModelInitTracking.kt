package com.tormevia.nmg.journey.map.core

private suspend fun MapCoreViewModel.initTracking() {
    // Suspends for as long as selectedTrackFlow keeps emitting; the 0 selects this collector's
    // tracking kind.
    selectedTrackFlow.collect(TrackingCollector(this, 0))
}
