/*
 * Fills in a missing selected item from the list by its index.
 */
package com.tormevia.nmg.journey.tv.detail

import video.VideoItem

class CurrentItemTransform1 : Function2<Pair<Int, VideoItem?>, List<VideoItem>, Pair<Int, VideoItem?>> {
    override fun invoke(
        p1: Pair<Int, VideoItem?>,
        p2: List<VideoItem>
    ): Pair<Int, VideoItem?> {
        val i = p1.first
        // An index outside the list, e.g. 5 in a three-item list, leaves the item null.
        val v = p1.second ?: p2.withIndex().firstOrNull { it.index == i }?.value
        return Pair(i, v)
    }
}
