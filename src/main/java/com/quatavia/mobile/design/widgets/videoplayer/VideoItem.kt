package com.quatavia.mobile.design.widgets.videoplayer

/**
 * A change in videoURL triggers a reload. startSeconds and aspectRatio (width over height, which
 * sizes the player) have no default and must always be given.
 */
data class VideoItem(
    val title: String = "",
    val videoURL: String,
    val imageURL: String = "",
    val description: String = "",
    val videoType: String,
    val startSeconds: Float,
    val aspectRatio: Float
)
