/*
 * Renders a design-time preview of DigitalCoverYTVideoView in a Column, feeding it one fixed
 * YouTube-typed VideoItem, a player config, default callbacks and a no-op progress handler.
 */
package com.tormevia.nmg.widget.homepage.digitalcover

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview

import com.quatavia.mobile.design.widgets.videoplayer.VideoItem
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerCallbacks
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig

/**
 * Being private, this function can be called only from within this file.
 */
@Preview
@Composable
private fun DigitalCoverYTVideoView_Youtube_Preview() {
    val video = VideoItem("Video 1", "https://www.youtube.com/watch?v=QvR9zEGjmHc"
        , "https://i.ytimg.com/vi/123/hqdefault.jpg"
        , "00:00", contentType = "youtube", 1f)
    // Named and positional arguments can be mixed here only because each named one stays at its
    // declared position.
    val videoPlayerConfig = VideoPlayerConfig(useTwitterStyle = true, false, true, trimPadding = 130f)
    Column {
        // The lifecycle owner comes from the current composition rather than from an activity.
        DigitalCoverYTVideoView(
            lifecycleOwner = LocalLifecycleOwner.current,
            video = video,
            videoPlayerConfig = videoPlayerConfig,
            callbacks = VideoPlayerCallbacks(),
            onProgressChanged = {}
        )
    }
}
