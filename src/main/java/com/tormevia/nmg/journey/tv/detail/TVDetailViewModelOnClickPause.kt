/*
 * Signals a pause by emitting Unit on the pause event flow.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.onClickPause() {
    _pauseEvent.emit(Unit)
}
