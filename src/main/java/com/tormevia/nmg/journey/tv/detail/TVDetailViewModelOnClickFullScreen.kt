/*
 * Emits the requested flag to fullScreenState, then signals fullScreenChanges with Unit.
 */
package com.tormevia.nmg.journey.tv.detail

internal suspend fun TVDetailViewModel.runOnClickFullScreen(isFullScreen: Boolean) {
    fullScreenState.emit(isFullScreen)
    fullScreenChanges.emit(Unit)
}
