/*
 * Maps a pair to a click event on page /video/<id>. For ("abc", 2), videoChosen is abc and index
 * is 2.
 */
package com.tormevia.nmg.journey.tv.detail

import video.VideoDetail
import video.VideoItem
import video.detail.VideoDetailVideoClick

suspend fun Pair<String, Int>.toVideoDetailVideoClick(item: VideoItem?): VideoDetailVideoClick {
    return VideoDetailVideoClick(
        page = "/video/${(item as VideoDetail).id}",
        title = item.title,
        videoChosen = first,
        index = second
    )
}
