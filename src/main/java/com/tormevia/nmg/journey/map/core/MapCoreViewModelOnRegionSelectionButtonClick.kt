/*
 * Forwards a tap on the region-selection button as a Unit event.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.regionSelectionButtonClick() {
    regionSelectionButtonClicked.emit(Unit)
}
