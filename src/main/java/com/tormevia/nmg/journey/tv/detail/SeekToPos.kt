/*
 * Emits a requested playback position through progressState.
 */
package com.tormevia.nmg.journey.tv.detail

private suspend fun TVDetailViewModel.seekToPos(progressValue: Long) {
    this.progressState.emit(progressValue)
}
