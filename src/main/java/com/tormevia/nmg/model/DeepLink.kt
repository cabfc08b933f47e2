/*
 * Carries a deep link's URL and parameters; defaults skip ad loading, mark it non-notification,
 * and supply VideoPlayerConfig(true).
 */
package com.tormevia.nmg.model

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig

data class DeepLink(
    val url: String,
    val params: Map<String, String>,
    val needToLoadAd: Boolean = false,
    val videoPlayerConfig: VideoPlayerConfig? = VideoPlayerConfig(true),
    val isNotification: Boolean = false,
    val originalUrl: String? = null
)
