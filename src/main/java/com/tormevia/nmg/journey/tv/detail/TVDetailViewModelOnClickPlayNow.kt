/*
 * Signals a play-now request by emitting Unit on its event flow.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.onClickPlayNow() {
    _playNowEvent.emit(Unit)
}
