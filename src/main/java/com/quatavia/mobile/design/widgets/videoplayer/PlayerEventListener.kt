/*
 * Turns ExoPlayer callbacks into Compose state. Each batch of events refreshes duration, position,
 * progress fraction, buffered percentage and raw playback state in the shared holders. It then
 * maps the playback state to a PlayerState and reports it through onStateChange. Errors raised
 * directly by the player force ErrorState.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerEventListener(
    private val onStateChange: (PlayerState) -> Unit,
    private val playerStateHolder: MutableState<PlayerState>,
    private val onProgress: (Float) -> Unit,
    private val durationHolder: MutableState<Long>,
    private val positionHolder: MutableState<Long>,
    private val progressHolder: MutableState<Double>,
    private val bufferPercentHolder: MutableState<Int>,
    private val playbackStateHolder: MutableState<Int>
) : Player.Listener {
    /**
     * The holder is set before onStateChange runs, so the callback and any reader of the holder
     * see the same ErrorState.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.i("[VideoPlayerControl]", "[VideoPlayerControl]onPlayerError")
        error.printStackTrace()
        playerStateHolder.value = ErrorState()
        onStateChange(playerStateHolder.value)
    }

    override fun onEvents(
        player: Player,
        events: Player.Events
    ) {
        // Duration and position are clamped at zero, so an unknown (negative) duration gives
        // progress 0.0 rather than a negative fraction. For example, a position of 30000 ms over a
        // duration of 120000 ms gives 0.25.
        durationHolder.value = player.duration.coerceAtLeast(0L)
        positionHolder.value = player.currentPosition.coerceAtLeast(0L)
        progressHolder.value = if (durationHolder.value != 0L) positionHolder.value * 1.0 / durationHolder.value else 0.0

        bufferPercentHolder.value = player.bufferedPercentage
        // This provisional value stays only when the state falls to the else branch; every
        // recognised state overwrites it below.
        playerStateHolder.value = if (player.isPlaying) PlayingState() else PausedState()
        playbackStateHolder.value = player.playbackState
        when(
            playbackStateHolder.value
        ) {
            Player.STATE_IDLE -> {
                Log.i("[VideoPlayerControl]", "[VideoPlayerControl]ExoPlayer.STATE_IDLE")
                // An idle player with a pending error shows ErrorState; otherwise idle is treated
                // as loading.
                playerStateHolder.value = if (player.playerError != null) ErrorState() else LoadingState()
                onStateChange(playerStateHolder.value)
            }
            Player.STATE_READY -> {
                Log.i("[VideoPlayerControl]", "[VideoPlayerControl]ExoPlayer.STATE_READY# player.isPlaying="+player.isPlaying)
                playerStateHolder.value = if (player.isPlaying) PlayingState() else ReadyState()
                onStateChange(playerStateHolder.value)
            }
            Player.STATE_BUFFERING -> {
                Log.i("[VideoPlayerControl]", "[VideoPlayerControl]ExoPlayer.STATE_BUFFERING")
                playerStateHolder.value = LoadingState()
                onStateChange(playerStateHolder.value)
            }
            Player.STATE_ENDED -> {
                Log.i("[VideoPlayerControl]", "[VideoPlayerControl]ExoPlayer.STATE_ENDED")
                playerStateHolder.value = CompletedState()
                onStateChange(playerStateHolder.value)
            }

            Player.EVENT_PLAYER_ERROR -> {
                Log.i("[VideoPlayerControl]", "[VideoPlayerControl]ExoPlayer.EVENT_PLAYER_ERROR")
                playerStateHolder.value = ErrorState()
                onStateChange(playerStateHolder.value)
            }
            else -> {
                Log.i("[VideoPlayerControl]", "[VideoPlayerControl]UNKNOWN_STATE")
            }
        }
        // Gets the clamped position in milliseconds, not the fraction, after every event batch,
        // including unknown states.
        onProgress(positionHolder.value.toFloat())
    }
}
