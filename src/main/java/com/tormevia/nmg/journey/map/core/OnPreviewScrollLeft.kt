/*
 * Forwards a left-scroll request for the preview list as an event.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.onPreviewScrollLeft() {
    previewScrollLeftEvent.emit(Unit)
}
