package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.utils.ShareableItem
import video.VideoItem

// The triggering event is ignored; a missing video yields no item.
internal suspend fun onTrackScreenView(trigger: Unit, video: VideoItem?): ShareableItem? {
    // Null video yields null; otherwise the video is wrapped as a route.
    return video?.let {
        TVDetailRoute(it, 0)
    }
}
