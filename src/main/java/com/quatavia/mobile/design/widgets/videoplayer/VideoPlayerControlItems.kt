package com.quatavia.mobile.design.widgets.videoplayer

/**
 * The item the player shows, with the ones before and after it for the previous and next buttons.
 */
data class VideoPlayerControlItems(
    val current: VideoItem?,
    val previous: VideoItem?,
    val next: VideoItem?,
)
