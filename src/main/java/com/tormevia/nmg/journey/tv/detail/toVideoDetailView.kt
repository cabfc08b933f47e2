/*
 * Builds a view-tracking event with page /video/<id> and the title. The cast throws for any other
 * item.
 */
package com.tormevia.nmg.journey.tv.detail

import video.VideoDetail
import video.VideoItem
import video.detail.VideoDetailViewTracking

suspend fun Unit.toVideoDetailView(item: VideoItem?): VideoDetailViewTracking {
    return VideoDetailViewTracking(
        page = "/video/${(item as VideoDetail).id}",
        title = item.title
    )
}
