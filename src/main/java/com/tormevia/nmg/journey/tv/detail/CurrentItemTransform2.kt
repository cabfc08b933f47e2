/*
 * Merges the latest reaction into the selected video, copying it with a new aspect ratio and the
 * reaction's liked flag.
 */
package com.tormevia.nmg.journey.tv.detail

import video.VideoDetail
import video.VideoItem
import video.Reaction
import ratio.AspectRatio2

class CurrentItemTransform2 : Function2<Pair<Int, VideoItem?>, Reaction?, Pair<Int, VideoItem?>> {
    override fun invoke(
        p1: Pair<Int, VideoItem?>,
        p2: Reaction?
    ): Pair<Int, VideoItem?> {
        val p1s = p1.second
        // Copy with AspectRatio
        var p1n = if (p1s != null) AspectRatio2().let {
            (p1s as VideoDetail).copy(aspectRatio = it)
        } else null
        // Patch with Reaction; without a reaction the original pair is returned
        val v = if (p2 != null && p1n != null) {
            // Only this path keeps the aspect-ratio copy; the early return hands back p1
            // unchanged.
            p1n.copy(isLiked = p2.liked)
        } else return p1
        return Pair(p1.first, v)
    }
}
