/*
 * Publishes the tapped entry's index and item as the current play position.
 */
package com.tormevia.nmg.journey.tv.detail

import video.VideoItem

suspend fun TVDetailViewModel.onClickListItem(index: Int, item: VideoItem) {
    _currentPlayPos.emit(Pair(index, item))
}
