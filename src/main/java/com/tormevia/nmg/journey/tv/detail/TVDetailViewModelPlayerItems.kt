package com.tormevia.nmg.journey.tv.detail

import video.VideoItem

internal suspend fun TVDetailViewModel.playerItems(
    pair: Pair<Int, VideoItem?>,
    list: List<VideoItem>
): Triple<VideoItem?, VideoItem?, VideoItem?> {
    val position = pair.first
    val chosenItem = pair.second
    val indexed = list.withIndex()
    // Out-of-range neighbours give null, e.g. position 0 has no previous item.
    val prev =
        indexed.find { it.index == position - 1 }?.value
    // Falls back to the item at the position when none was chosen
    val current =
        chosenItem ?: indexed.find { it.index == position }?.value
    val next =
        indexed.find { it.index == position + 1 }?.value
    // Each slot of the result may be null.
    return Triple(prev, current, next)
}
