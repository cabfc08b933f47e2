/*
 * Design-time preview of TVDetailVideoView built from fixed sample data: a PlayerItems with
 * current, next and previous VideoItems, the do-nothing Viemo callback objects, and the Viemo
 * preset for the upcoming-video slot. Nothing here reacts to playback, so the preview shows a
 * static starting state.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.LifecycleOwner
import com.quatavia.mobile.design.widgets.videoplayer.PlayerItems
import com.quatavia.mobile.design.widgets.videoplayer.VideoItem

@Preview
@Composable
private fun TVDetailVideoView_Viemo_Preview() {
    // The owner is read during composition, so the preview host supplies it, and it goes straight
    // to TVDetailVideoView.
    val lifeCycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // The three items differ only in id ("Video 0", "Video 1", "Video 2"); all share the URL,
    // thumbnail and sourceType, with duration "00:00" and startingAt 0f.
    val playerItems = PlayerItems(
        current = VideoItem(
            id = "Video 1",
            videoUrl = "https://player.vimeo.com/external/123.mp4?s=123&profile_id=123",
            thumbnailUrl = "https://i.vimeocdn.com/video/123.jpg",
            sourceType = "vimeo",
            duration = "00:00",
            startingAt = 0f
        ),
        next = VideoItem(
            id = "Video 2",
            videoUrl = "https://player.vimeo.com/external/123.mp4?s=123&profile_id=123",
            thumbnailUrl = "https://i.vimeocdn.com/video/123.jpg",
            sourceType = "vimeo",
            duration = "00:00",
            startingAt = 0f
        ),
        previous = VideoItem(
            id = "Video 0",
            videoUrl = "https://player.vimeo.com/external/123.mp4?s=123&profile_id=123",
            thumbnailUrl = "https://i.vimeocdn.com/video/123.jpg",
            sourceType = "vimeo",
            duration = "00:00",
            startingAt = 0f
        )
    )
    // Each callback is a singleton object, so every recomposition passes the same instances, and
    // clicks and state changes are dropped.
    TVDetailVideoView(
        lifeCycleOwner,
        playerItems,
        onClickPlay = TVDetailVideoViewViemoNoOp1,
        onClickPlayNext = TVDetailVideoViewViemoNoOp2,
        onClickPlayPrevious = TVDetailVideoViewViemoNoOp3,
        onVideoStateChange = TVDetailVideoViewViemoStateListener,
        onFullScreenClick = TVDetailVideoViewViemoNoOp5,
        ShouldShowUpcomingVideoView = UpcomingVideoDefaults.viemoPreviewUpcomingView
    )
}
