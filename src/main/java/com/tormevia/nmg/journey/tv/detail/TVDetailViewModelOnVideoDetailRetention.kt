/*
 * Passes a video detail retention value on to the view model's retention flow.
 */
package com.tormevia.nmg.journey.tv.detail

import video.detail.VideoDetailRetention

internal suspend fun TVDetailViewModel.emitVideoDetailRetention(
    videoDetailRetention: VideoDetailRetention
) {
    videoDetailRetentionFlow.emit(videoDetailRetention)
}
