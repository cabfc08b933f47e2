package com.quatavia.mobile.design.widgets.videoplayer

import java.io.Serializable

/**
 * How a player starts a video; screens pass it on in their intents, so it is Serializable.
 */
data class VideoPlayerConfig(
    val autoPlay: Boolean = true,
    val showControls: Boolean = true,
    val mute: Boolean = false,
    val startSeconds: Float = 0f,
    val canUserPlay: Boolean = true,
    val deeplink: String? = null,
    val requireTokenPlayer: Boolean = false,
) : Serializable
