package com.tormevia.nmg.journey.map.core.view

import androidx.compose.runtime.Composable

/**
 * A singleton placeholder function representing an empty composable block.
 */
private object MapCoreViewLambda2 {
    /**
     * Emits no UI, so the slot it fills renders nothing.
     */
    @Composable
    operator fun invoke() {
    }
}
