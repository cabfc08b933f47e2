/*
 * Marks the map as ready by emitting true into mapReady.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.onMapReady() {
    mapReady.emit(true)
}
