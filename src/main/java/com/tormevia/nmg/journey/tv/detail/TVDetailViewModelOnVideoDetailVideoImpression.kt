/*
 * Emits a video impression as a pair of chosen video and index.
 */
package com.tormevia.nmg.journey.tv.detail

internal suspend fun TVDetailViewModel.emitVideoDetailVideoImpression(
    videoChosen: String,
    index: Int
) {
    videoDetailVideoImpressionFlow.emit(videoChosen to index)
}
