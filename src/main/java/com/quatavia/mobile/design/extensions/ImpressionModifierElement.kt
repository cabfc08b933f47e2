package com.quatavia.mobile.design.extensions

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

/**
 * Factory for ImpressionComposedModifier instances.
 *
 * Uses the impression state provided by the composition, or a remembered
 * ImpressionTracker bound to the current lifecycle owner.
 */
class ImpressionModifierElement(
    private val key: Any,
    private val onImpression: (Any) -> Unit
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val composerImpl = composer as androidx.compose.runtime.p_2
        composerImpl.S(1115194551)
        // Prefers a tracker provided by the composition and falls back to one tracker remembered
        // for this call site.
        var impressionState = composerImpl.k(LocalAudioFocusManager) as AudioFocusManager?
        if (impressionState == null) {
            composerImpl.S(1188930166)
            val lifecycleOwner = composerImpl.k(LocalLifecycleOwner) as LifecycleOwner
            var tracker = composerImpl.H()
            // The empty slot marks first composition. Storing the tracker lets recompositions
            // reuse it instead of starting another polling loop.
            if (tracker === androidx.compose.runtime.k_2.a) {
                tracker = ImpressionTracker(lifecycleOwner.lifecycle)
                composerImpl.c0(tracker)
            }
            impressionState = tracker as ImpressionTracker
        } else {
            composerImpl.S(-2039858388)
        }
        composerImpl.p(false)
        val composed = androidx.compose.ui.a_2.b(
            modifier,
            ImpressionComposedModifier(key, impressionState, onImpression)
        )
        composerImpl.p(false)
        return composed
    }
}
