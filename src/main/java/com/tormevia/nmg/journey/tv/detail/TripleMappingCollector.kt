/*
 * Wraps each triple of optional video items as VideoPlayerControlItems and forwards it downstream.
 */
package com.tormevia.nmg.journey.tv.detail

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerControlItems
import kotlinx.coroutines.flow.FlowCollector
import video.VideoItem

class TripleMappingCollector(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Triple<VideoItem?, VideoItem?, VideoItem?>> {

    override suspend fun emit(value: Triple<VideoItem?, VideoItem?, VideoItem?>) =
        upstream.emit(VideoPlayerControlItems(
            value.second?.toVideoPlayerItem(),
            value.first?.toVideoPlayerItem(),
            value.third?.toVideoPlayerItem()
        ))
}
