/*
 * Launches on scope to set offsetY to startOffsetY. onDragEnd calls it when a downward drag stops
 * beyond partOffsetY or when there is no part stop.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun snapToStartOffset(
    scope: CoroutineScope,
    offsetY: MutableState<Int>,
    startOffsetY: Int
) {
    scope.launch {
        setRestaurantOffset(
            offsetY = offsetY,
            offset = startOffsetY
        )
    }
}
