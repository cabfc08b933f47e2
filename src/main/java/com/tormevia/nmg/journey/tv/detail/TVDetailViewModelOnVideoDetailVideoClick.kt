/*
 * Emits a video click as a pair of chosen video and index.
 */
package com.tormevia.nmg.journey.tv.detail

internal suspend fun TVDetailViewModel.emitVideoDetailVideoClick(
    videoChosen: String,
    index: Int
) {
    videoDetailVideoClickFlow.emit(videoChosen to index)
}
