/*
 * Signals that region selection closed, the same event regionClick emits after choosing.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.regionSelectionCloseButtonClick() {
    regionSelectionClosed.emit(Unit)
}
