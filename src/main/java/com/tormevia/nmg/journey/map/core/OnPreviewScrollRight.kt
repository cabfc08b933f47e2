/*
 * Forwards a right-scroll request for the preview list as an event.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.onPreviewScrollRight() {
    previewScrollRightEvent.emit(Unit)
}
