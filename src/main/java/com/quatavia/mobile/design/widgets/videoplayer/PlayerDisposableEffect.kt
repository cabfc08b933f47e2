/*
 * Hooks a PlayerEventListener into Compose's DisposableEffect. When the effect starts, a listener
 * is built from the given callbacks and state holders and added to the ExoPlayer. The disposal
 * removes that listener again, so the player writes into the shared holders only while the effect
 * is active.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposableEffect(
    private val player: ExoPlayer,
    private val onStateChange: (PlayerState) -> Unit,
    private val playerStateHolder: MutableState<PlayerState>,
    private val onProgress: (Float) -> Unit,
    private val durationHolder: MutableState<Long>,
    private val positionHolder: MutableState<Long>,
    private val progressHolder: MutableState<Double>,
    private val bufferPercentHolder: MutableState<Int>,
    private val playbackStateHolder: MutableState<Int>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        scope: DisposableEffectScope
    ): DisposableEffectResult {
        val listener = PlayerEventListener(
            onStateChange = onStateChange,
            playerStateHolder = playerStateHolder,
            onProgress = onProgress,
            durationHolder = durationHolder,
            positionHolder = positionHolder,
            progressHolder = progressHolder,
            bufferPercentHolder = bufferPercentHolder,
            playbackStateHolder = playbackStateHolder
        )
        player.addListener(listener)
        // The captured listener instance is what gets removed, and each effect run creates its
        // own, so re-runs don't stack listeners on the player.
        return scope.onDispose {
            player.removeListener(listener)
        }
    }
}
