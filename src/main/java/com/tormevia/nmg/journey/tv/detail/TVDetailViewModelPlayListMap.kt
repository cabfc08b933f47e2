/*
 * Maps each tab to a fresh list of the detail's videos, chosen by tab position; no tabs gives an
 * empty map.
 */
package com.tormevia.nmg.journey.tv.detail

import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData
import model.VideoDetail
import model.VideoItem

internal suspend fun TVDetailViewModel.playListMap(
    videoItem: VideoItem, list: List<SimpleTabData>
): MutableMap<SimpleTabData, MutableList<VideoItem>> {
    // The first tab shows the primary list, every other tab the secondary list
    val retentionRule = list.foldIndexed(mutableMapOf<SimpleTabData, MutableList<VideoItem>>()) { index, acc, simpleTabData ->
        acc[simpleTabData] = ArrayList<VideoItem>().apply {
            // Non-VideoDetail items throw on the cast; null item lists leave the tab empty.
            if (index == 0) {
                (videoItem as VideoDetail).primaryItems?.let {
                    addAll(it)
                }
            } else {
                (videoItem as VideoDetail).secondaryItems?.let {
                    addAll(it)
                }
            }
        }
        // A repeated tab keeps its last list.
        acc
    }
    return retentionRule
}
