/*
 * Republishes each player state, then signals playing or paused from its label.
 */
package com.tormevia.nmg.journey.tv.detail

import com.quatavia.mobile.design.widgets.videoplayer.PlayerState

internal suspend fun TVDetailViewModel.emitVideoStateChange(
    playState: PlayerState
) {
    playStateFlow.emit(playState)
    // Any label but these two emits a pause.
    if (playState.label != "PLAYING" && playState.label != "PLAYING_TAB") {
        pausedFlow.emit(Unit)
    } else {
        playingFlow.emit(Unit)
    }
}
