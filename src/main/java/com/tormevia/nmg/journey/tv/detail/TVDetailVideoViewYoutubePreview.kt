/*
 * Design-time preview of TVDetailVideoView built from fixed sample data: a PlayerItems with
 * current, next and previous VideoItems, the do-nothing Youtube callback objects, and the Youtube
 * preset for the upcoming-video slot. It has the same shape as the Viemo preview, but the URLs and
 * sourceType differ.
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
private fun TVDetailVideoView_Youtube_Preview() {
    // The owner is read during composition from the preview host and is passed on unchanged.
    val lifeCycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Only the current item starts at 1f; next and previous use 0f, and all three share the URL,
    // thumbnail and "00:00" duration.
    val playerItems = PlayerItems(
        current = VideoItem(
            id = "Video 1",
            videoUrl = "https://www.youtube.com/watch?v=123",
            thumbnailUrl = "https://i.ytimg.com/vi/123/hqdefault.jpg",
            sourceType = "youtube",
            duration = "00:00",
            startingAt = 1f
        ),
        next = VideoItem(
            id = "Video 2",
            videoUrl = "https://www.youtube.com/watch?v=123",
            thumbnailUrl = "https://i.ytimg.com/vi/123/hqdefault.jpg",
            sourceType = "youtube",
            duration = "00:00",
            startingAt = 0f
        ),
        previous = VideoItem(
            id = "Video 0",
            videoUrl = "https://www.youtube.com/watch?v=123",
            thumbnailUrl = "https://i.ytimg.com/vi/123/hqdefault.jpg",
            sourceType = "youtube",
            duration = "00:00",
            startingAt = 0f
        )
    )
    // Singleton callback objects keep the same instances across recompositions, and none of them
    // acts on clicks or state changes.
    TVDetailVideoView(
        lifeCycleOwner,
        playerItems,
        onClickPlay = TVDetailVideoViewYoutubeNoOp1,
        onClickPlayNext = TVDetailVideoViewYoutubeNoOp2,
        onClickPlayPrevious = TVDetailVideoViewYoutubeNoOp3,
        onVideoStateChange = TVDetailVideoViewYoutubeStateListener,
        onFullScreenClick = TVDetailVideoViewYoutubeNoOp5,
        ShouldShowUpcomingVideoView = UpcomingVideoDefaults.youtubePreviewUpcomingView
    )
}
