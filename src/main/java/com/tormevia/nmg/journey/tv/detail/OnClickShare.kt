/*
 * Forwards a share click to the view model's shareClicks stream as a Unit event.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.onClickShare() {
    shareClicks.emit(Unit)
}
