/*
 * Stores the tapped region as selected, then signals that region selection has closed.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.regionClick(region: String) {
    selectedRegion.emit(region)
    regionSelectionClosed.emit(Unit)
}
