/*
 * Advances playback one entry: emits the next event, resets playback, then plays the following
 * list entry by its id, or else only moves the stored position forward with a null item.
 */
package com.tormevia.nmg.journey.tv.detail

import android.util.Log
import video.VideoDetail

suspend fun TVDetailViewModel.onClickPlayNext() {
    _playNextEvent.emit(Unit)
    resetPlayback()
    val index = _currentPlayPos.value.first
    Log.i("TVDetailViewModel", "_currentPlayPos.value=${_currentPlayPos.value}")
    _videoList.value.withIndex().find { it.index == (index + 1) }?.let {
        playVideo((it.value as VideoDetail).id)
    } ?: run {
        val nextIndex = _currentPlayPos.value.first + 1
        // The bound check keeps the emitted position inside the list; for a list of size 3, index
        // 2 emits nothing.
        if (nextIndex < _videoList.value.size) {
            Log.i("TVDetailViewModel", "nextIndex=$nextIndex")
            _currentPlayPos.emit(Pair(nextIndex, null))
        }
    }
}
