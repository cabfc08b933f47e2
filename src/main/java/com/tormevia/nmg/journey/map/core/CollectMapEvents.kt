/*
 * Suspends while handing each map UI event to MapCoreEventHandler, tagged 0.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreActivity.collectMapEvents() {
    mapViewModel.uiEvents.collect(MapCoreEventHandler(this, 0))
}
