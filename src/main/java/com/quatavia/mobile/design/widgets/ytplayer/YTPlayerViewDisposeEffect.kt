/*
 * Supplies the DisposableEffect body for the YouTube player. It registers a lifecycle observer
 * that copies every lifecycle event into shared state. It then returns the result that c_2 builds
 * from the owner, the observer and the player-view holder.
 */
package com.quatavia.mobile.design.widgets.ytplayer

import androidx.compose.animation.c_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

internal class YTPlayerViewDisposeEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleEvent: MutableState<Lifecycle.Event?>,
    private val youTubePlayerView: MutableState<YouTubePlayerView?>
) : ((DisposableEffectScope) -> DisposableEffectResult){
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // The observer ignores its source argument and only records the latest event, overwriting
        // the previous one.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Compose runs the returned DisposableEffectResult when the effect leaves composition or
        // restarts. It is built from the same owner and observer that were just registered.
        return c_2(
            lifecycleOwner,
            6,
            lifecycleObserver,
            youTubePlayerView
        )
    }
}
