/*
 * Update callback for the YouTube view. It reloads only when the item's URL differs from the last
 * one loaded, which urlHolder records, so recompositions with an unchanged URL do nothing.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YouTubeVideoUpdater(
    private val video: VideoItem,
    private val lifecycleOwner: LifecycleOwner,
    private val autoPlay: Boolean,
    private val config: VideoPlayerConfig,
    private val urlHolder: MutableState<String?>,
    private val playerHolder: MutableState<YouTubePlayer?>
) : (YouTubePlayerView) -> Unit {
    override fun invoke(
        view
        : YouTubePlayerView
    ) {
        if (video.videoURL != urlHolder.value) {
            Log.d("[VideoPlayerControlYT]", "update videoURL=${video.videoURL}")
            // The URL is recorded before loading, so a repeat call skips the reload. The start
            // offset comes from config rather than the VideoItem, and the player passed is
            // whatever playerHolder holds, possibly null.
            urlHolder.value = video.videoURL
            loadYouTubeUrl(
                lifecycleOwner.lifecycle,
                playerHolder.value,
                video.videoURL,
                autoPlay,
                config.startSeconds
            )
        }
    }
}
