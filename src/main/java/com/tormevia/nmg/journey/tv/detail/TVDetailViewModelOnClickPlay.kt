/*
 * Signals playback start by emitting Unit on the play event flow.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.onClickPlay() {
    _playEvent.emit(Unit)
}
