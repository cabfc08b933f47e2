/*
 * Emits a new video player configuration through playerConfigState.
 */
package com.tormevia.nmg.journey.tv.detail

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig

internal suspend fun TVDetailViewModel.setVideoPlayerConfig(config: VideoPlayerConfig) {
    this.playerConfigState.emit(config)
}
