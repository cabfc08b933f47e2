/*
 * Signals a replay request by emitting Unit on the replay event flow.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.onClickReplay() {
    _replayEvent.emit(Unit)
}
