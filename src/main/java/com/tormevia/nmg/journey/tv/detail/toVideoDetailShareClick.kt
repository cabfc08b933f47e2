/*
 * Maps a share tap to an event with page /video/<id> and the title. A non-VideoDetail item throws.
 */
package com.tormevia.nmg.journey.tv.detail

import video.VideoDetail
import video.VideoItem
import video.detail.VideoDetailShareClick

suspend fun Unit.toVideoDetailShareClick(item: VideoItem?): VideoDetailShareClick {
    return VideoDetailShareClick(
        page = "/video/${(item as VideoDetail).id}",
        title = item.title,
    )
}
