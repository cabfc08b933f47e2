/*
 * Builds a like-click event with location /video/<id> and the title. liked picks "like" or
 * "unlike". The item must be a VideoDetail or the cast throws.
 */
package com.tormevia.nmg.journey.tv.detail

import video.Reaction
import video.VideoDetail
import video.VideoItem
import video.detail.VideoDetailLikeClick

suspend fun Reaction.toVideoDetailLikeClick(item: VideoItem?): VideoDetailLikeClick {
    return VideoDetailLikeClick(
        location = "/video/${(item as VideoDetail).id}",
        label = item.title,
        reaction = if (liked) "like" else "unlike"
    )
}
