/*
 * Steps playback back one entry: emits the backward event, then plays the previous list entry by
 * its id.
 */
package com.tormevia.nmg.journey.tv.detail

import video.VideoDetail

suspend fun TVDetailViewModel.onClickPlayBackward() {
    _playBackwardEvent.emit(Unit)
    val index = _currentPlayPos.value.first
    // The entry at the current index minus one is cast to VideoDetail to get its id.
    _videoList.value.withIndex().find { it.index == (index - 1) }?.let {
        playVideo((it.value as VideoDetail).id)
    } ?: run {
        val nextIndex = _currentPlayPos.value.first - 1
        if (nextIndex > 0)
            _currentPlayPos.emit(Pair(nextIndex, null))
    }
}
