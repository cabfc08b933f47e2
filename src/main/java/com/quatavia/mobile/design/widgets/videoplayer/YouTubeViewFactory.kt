/*
 * Builds the YouTube player view on first composition. It publishes the view through viewHolder,
 * ties it to the owner's lifecycle, adds a logging fullscreen listener, and initializes it with an
 * event listener that carries the item, callbacks and state holders. Autoplay, controls and mute
 * go to the iframe player as 0/1 flags.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YouTubeViewFactory(
    private val lifecycleOwner: LifecycleOwner,
    private val autoPlay: Boolean,
    private val config: VideoPlayerConfig,
    private val viewHolder: MutableState<YouTubePlayerView?>,
    private val video: VideoItem,
    private val onReady: (VideoPlayerController) -> Unit,
    private val errorHolder: MutableState<String?>,
    private val stateHolder: MutableState<PlayerState>,
    private val progressHolder: MutableState<Float>,
    private val fullscreenHolder: MutableState<Boolean>,
    private val onFullscreen: (Boolean) -> Unit
) : (Context) -> YouTubePlayerView {
    override fun invoke(
        ctx
        : Context
    ): YouTubePlayerView {
        val view = YouTubePlayerView(ctx).apply {
            viewHolder.value = this
            // Registering the view as an observer lets it react to the owner's lifecycle events.
            lifecycleOwner.lifecycle.addObserver(this)
            addFullscreenListener(YouTubeFullscreenListener())
            val listener = YouTubePlayerEventListener(
                video,
                onReady,
                lifecycleOwner,
                autoPlay,
                config,
                errorHolder,
                stateHolder,
                progressHolder,
                fullscreenHolder,
                onFullscreen
            )
            val options = IFramePlayerOptions.Builder()
                .fullscreen(0)
                .autoplay(if(autoPlay) 1 else 0)
                .controls(if(config.showControls) 1 else 0)
                .mute(if(config.mute) 1 else 0)
            val playerOptions = options.build()
            // Automatic initialization must be off before initialize is called by hand, or the
            // library rejects the manual call.
            enableAutomaticInitialization = false
            initialize(listener, true, playerOptions)
        }
        return view
    }
}
