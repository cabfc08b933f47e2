package com.tormevia.nmg.journey.tv.detail

/**
 * Publishes sec unchanged through maxViewSecState for its collectors.
 */
private suspend fun TVDetailViewModel.setMaxVideoDetailViewSec(sec: Int) {
    this.maxViewSecState.emit(sec)
}
