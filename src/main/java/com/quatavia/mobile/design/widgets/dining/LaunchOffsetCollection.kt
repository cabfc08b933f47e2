/*
 * Runs collectOffsetUpdates in its own coroutine on scope, so the caller returns at once while
 * collection goes on until scope is cancelled.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.g2_2
import kotlinx.coroutines.launch

fun launchOffsetCollection(
    scope: CoroutineScope,
    updateOffsetY: g2_2<Int>,
    screenHeightPx: Float,
    offsetY: MutableState<Int>
) {
    scope.launch {
        collectOffsetUpdates(
            updateOffsetY = updateOffsetY,
            screenHeightPx = screenHeightPx,
            offsetY = offsetY
        )
    }
}
