package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.initTracking2() {
    // Suspends while categoryClicks emits; index 2 selects this collector's tracking kind.
    categoryClicks.collect(MapAnalyticsEmitter(this, 2))
}
