/*
 * Builds a YouTubePlayerView for a given Context. It stores the view in shared state and ties it
 * to the owner's lifecycle and the fullscreen flag. It then initializes the view by hand with a
 * YTPlayerListener for the video id and player options that enable controls and fullscreen. The
 * view is returned fully set up, so the caller only places it.
 */
package com.quatavia.mobile.design.widgets.ytplayer

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.quatavia.mobile.design.widgets.videoplayer.FullscreenStateListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.tormevia.nmg.viewmodel.emailinputverificationcode.PlayerOptionsBuilder
import options.PlayerOptions
import org.json.JSONObject

internal class YTPlayerViewFactory(
    private val lifecycleOwner: LifecycleOwner,
    private val youTubePlayerView: MutableState<YouTubePlayerView?>,
    private val isFullscreen: MutableState<Boolean>,
    private val videoId: String,
) : (Context) -> YouTubePlayerView{
    override fun invoke(context: Context): YouTubePlayerView {
        val youTubePlayerView = YouTubePlayerView(context)
        // The view is published before initialization, so any holder of this state can reach it
        // even while loading is still under way.
        this.youTubePlayerView.value = youTubePlayerView
        // Registering the view as an observer lets it react to the owner's lifecycle changes.
        lifecycleOwner.lifecycle.addObserver(youTubePlayerView)
        youTubePlayerView.addFullscreenListener(
            fullscreenListener = FullscreenStateListener(isFullscreen, 1)
        )
        val youTubePlayerListener = YTPlayerListener(
            lifecycleOwner = lifecycleOwner,
            videoId = videoId
        )
        val playerOptionsBuilder = PlayerOptionsBuilder(9)
        // Both the controls and fs options are set to 1.
        playerOptionsBuilder.putInt(1, "controls")
        playerOptionsBuilder.putInt(1, "fs")
        val youTubePlayerOptions = PlayerOptions(playerOptionsBuilder.json as JSONObject)
        // Automatic initialization is turned off so that only the explicit initialize call below
        // starts the player, using the custom listener and options.
        youTubePlayerView.setEnableAutomaticInitialization(false)
        youTubePlayerView.initialize(
            youTubePlayerListener,
            youTubePlayerOptions,
        )
        return youTubePlayerView
    }
}
