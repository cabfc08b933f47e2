package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.initTracking() {
    // Suspends for as long as bannerClickFlow keeps emitting; the 0 selects this collector's
    // tracking kind.
    bannerClickFlow.collect(MapAnalyticsEmitter(this, 0))
}
