/*
 * Builds an impression event on page /video/<id>. The pair's first value becomes videoChosen and
 * its second becomes index. The item must be a VideoDetail.
 */
package com.tormevia.nmg.journey.tv.detail

import video.VideoDetail
import video.VideoItem
import video.detail.VideoDetailVideoImpression

suspend fun Pair<String, Int>.toVideoDetailVideoImpression(item: VideoItem?): VideoDetailVideoImpression {
    return VideoDetailVideoImpression(
        page = "/video/${(item as VideoDetail).id}",
        title = item.title,
        videoChosen = first,
        index = second
    )
}
