/*
 * Copies each value from updateOffsetY into offsetY, except while the current offset is snapped to
 * screenHeightPx.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.g2_2

suspend fun collectOffsetUpdates(
    updateOffsetY: g2_2<Int>,
    screenHeightPx: Float,
    offsetY: MutableState<Int>
) {
    // Collection never completes, so this function does not return normally
    updateOffsetY.collect {
        // The check reads the current offsetY, not the incoming value `it`.
        if (!isPhysicalValueSnapped(
                value = offsetY.value,
                snapTarget = screenHeightPx
            )
        ) {
            offsetY.value = it
        }
    }
}
