package com.quatavia.mobile.design.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * Factory for ImpressionComposedModifier instances.
 *
 * Uses the impression state provided by the composition, or a remembered
 * ImpressionTracker bound to the current lifecycle owner.
 */
class ImpressionModifierElement(
    private val key: Any,
    private val onImpression: (Any) -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Prefers a tracker provided by the composition and falls back to one tracker remembered
        // for this call site.
        var impressionState = LocalImpressionTracker.current
        if (impressionState == null) {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Remembering the tracker lets recompositions reuse it instead of starting another
            // polling loop.
            impressionState = remember { ImpressionTracker(lifecycleOwner.lifecycle) }
        }
        return ImpressionComposedModifier(key, impressionState, onImpression).invoke(modifier)
    }
}
