/*
 * Delivers one Boolean flag to a target chosen by kind: kind 0 passes it to the DaldaTixFragment
 * web page as a JavaScript call, and kinds 1 to 3 store it on a player's inner object. As a
 * Runnable it can be posted to run later, and the player branches write and notify only when the
 * stored value actually changes.
 */
package com.tormevia.nmg.fragment

import android.webkit.WebView
import media.MediaPlayerCallback
import playback.ExoPlayerCallback
import playback.TeadsPlayerCallback
import java.util.concurrent.CopyOnWriteArraySet

class ValueDispatchRunnable(val kind: Int, val holder: Any, val flag: Boolean) : Runnable {
    override fun run() {
        val value = flag
        if (0 == kind) {
            val webViewBinding = (holder as DaldaTixFragment).binding
            // For flag true the script is "onAppSignedInStatusReceived(true)"; the result callback
            // is null, so the script's return value is discarded.
            val clampGuard = "onAppSignedInStatusReceived($value)"
            (webViewBinding.f as WebView).evaluateJavascript(clampGuard, null)
        } else if (1 == kind) {
            val player =
                ((holder as TeadsPlayerCallback).player as tv.melsadex.android.exoplayer2.x0_2).a
            if (player.L != value) {
                player.L = value
                player.g.e(value)
                // Listeners come from a CopyOnWriteArraySet, so one that registers or unregisters
                // during notification does not break the loop.
                for (listener in player.f as CopyOnWriteArraySet<tv.melsadex.android.exoplayer2.n0_2>) {
                    listener.e(player.L)
                }
            }
        } else if (2 == kind) {
            val player =
                ((holder as ExoPlayerCallback).player as com.google.android.exoplayer2.s0_2).a
            if (player.Z != value) {
                player.Z = value
                player.p.e(value)
                for (listener in player.i as CopyOnWriteArraySet<com.google.android.exoplayer2.i0_2>) {
                    listener.e(player.Z)
                }
            }
        } else {
            val player =
                ((holder as MediaPlayerCallback).player as androidx.media3.exoplayer.a0_2).a
            if (player.v0 != value) {
                player.v0 = value
                val event = androidx.media3.exoplayer.v_2(value, 1)
                player.p.e(23, event)
            }
        }
    }
}
