package com.quatavia.mobile.design.extensions

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.q_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.r_2
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.CoroutineScope

/**
 * A computed modifier that implements the appear impression tracking behavior.
 *
 * This modifier:
 * - Tracks when items become visible on screen (using onGloballyPositioned)
 * - Notifies when items are first seen (for appearance analytics)
 */
class ImpressionComposedModifier(
    private val key: Any,
    private val impressionState: AudioFocusManager,
    private val onImpression: (Any) -> Unit
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val composerImpl = composer as androidx.compose.runtime.p_2
        composerImpl.S(-200567557)
        val view = composerImpl.k(LocalView) as View
        // This sentinel marks a remembered slot that has not been written yet.
        val empty = androidx.compose.runtime.k_2.a

        // The effect is rebuilt only when the tracker, key or callback changes. Otherwise the
        // remembered instance is reused.
        val collectChanged = composerImpl.h(impressionState) or composerImpl.h(key) or composerImpl.f(onImpression)
        var collectEffect = composerImpl.H()
        if (collectChanged || collectEffect === empty) {
            val effect: suspend CoroutineScope.() -> Unit = {
                (impressionState as ImpressionTracker).impressions
                    .collect(androidx.compose.material.ripple.g(2, key, onImpression))
            }
            collectEffect = effect
            composerImpl.c0(collectEffect)
        }
        @Suppress("UNCHECKED_CAST")
        q_2.f(composerImpl, collectEffect as suspend CoroutineScope.() -> Unit, key)

        val disposeChanged = composerImpl.h(impressionState) or composerImpl.h(key)
        var disposeEffect = composerImpl.H()
        if (disposeChanged || disposeEffect === empty) {
            // A new handler is created only when the tracker or key changes, and it is registered
            // as a disposable effect keyed on key.
            disposeEffect = MultiActionHandler(0, impressionState, key)
            composerImpl.c0(disposeEffect)
        }
        q_2.c(key, disposeEffect as MultiActionHandler, composerImpl)

        val positionChanged = composerImpl.h(view) or composerImpl.h(impressionState) or composerImpl.h(key)
        var currentTracker = composerImpl.H()
        if (positionChanged || currentTracker === empty) {
            // The visibility check needs the hosting View, so it is rebuilt when the view, tracker
            // or key changes.
            currentTracker = ImpressionVisibilityCheck(view, impressionState, key)
            composerImpl.c0(currentTracker)
        }
        val tracked = r_2.p(modifier, currentTracker as ImpressionVisibilityCheck)
        composerImpl.p(false)
        return tracked
    }
}
