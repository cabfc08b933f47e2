package com.tormevia.nmg.model

/**
 * The answer to a video reaction (video/reaction): whether the video is now liked.
 */
data class Reaction(
    val liked: Boolean
)
