package com.quatavia.mobile.design.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

/**
 * A computed modifier that implements the appear impression tracking behavior.
 *
 * This modifier:
 * - Tracks when items become visible on screen (using onGloballyPositioned)
 * - Notifies when items are first seen (for appearance analytics)
 */
class ImpressionComposedModifier(
    private val key: Any,
    private val impressionState: ImpressionTracker,
    private val onImpression: (Any) -> Unit
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val view = LocalView.current

        // The tracker reports every impressed key; only this element's key reaches onImpression.
        LaunchedEffect(key) {
            impressionState.impressions.collect { impressed ->
                if (impressed == key) onImpression(impressed)
            }
        }

        // Leaving the composition drops the key from the visible items, so it stops counting.
        DisposableEffect(key) {
            onDispose { impressionState.visibleItems.remove(key) }
        }

        // The visibility check needs the hosting View, so it is rebuilt when the view, tracker
        // or key changes.
        val currentTracker = remember(view, impressionState, key) {
            ImpressionVisibilityCheck(view, impressionState, key)
        }
        return modifier.onGloballyPositioned(currentTracker)
    }
}
