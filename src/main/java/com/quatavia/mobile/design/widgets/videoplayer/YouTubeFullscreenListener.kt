/*
 * Fullscreen callbacks that only log: exitFullscreen is never called and the supplied fullscreen
 * view is not attached anywhere.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import android.util.Log
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener

class YouTubeFullscreenListener : FullscreenListener {
    override fun onExitFullscreen() {
        Log.d("[VideoPlayerControlYT]", "onExitFullscreen")
    }

    override fun onEnterFullscreen(
        fullscreenView: View,
        exitFullscreen: () -> Unit
    ) {
        Log.d("[VideoPlayerControlYT]", "onEnterFullscreen")
    }
}
