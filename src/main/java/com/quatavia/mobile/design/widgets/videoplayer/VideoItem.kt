package com.quatavia.mobile.design.widgets.videoplayer

/**
 * A change in videoURL triggers a reload. startSeconds has no default and must always be given.
 */
data class VideoItem(
    val title: String = "",
    val videoURL: String,
    val imageURL: String = "",
    val description: String = "",
    val videoType: String,
    val startSeconds: Float
)
