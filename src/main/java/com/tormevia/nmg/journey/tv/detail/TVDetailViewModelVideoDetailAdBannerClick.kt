package com.tormevia.nmg.journey.tv.detail

import video.VideoDetail
import video.VideoItem
import video.detail.VideoDetailAdBannerClick

// Builds the ad banner click event for the given video; a missing name becomes an empty string.
internal val videoDetailAdBannerClick: suspend (Unit, VideoItem) -> VideoDetailAdBannerClick = { _, data ->
    val item = data as VideoDetail
    val screen = String.format("/video/%s", item.id.toString())
    val vodId = item.name ?: ""
    val attachmentId = item.attachment
    VideoDetailAdBannerClick(screen, attachmentId, vodId)
}
