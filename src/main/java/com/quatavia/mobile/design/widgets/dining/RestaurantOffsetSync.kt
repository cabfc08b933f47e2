/*
 * Launches a coroutine that passes every value from updateOffsetY, null included, with the screen
 * height to setRestaurantViewOffset, until the scope is cancelled.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal fun CoroutineScope.restaurantOffsetSync(
    updateOffsetY: SharedFlow<Float?>,
    screenHeightPx: Float,
    offsetY: MutableState<Int>,
) {
    launch {
        updateOffsetY.collect {
            setRestaurantViewOffset(offsetY, it, screenHeightPx)
        }
    }
}
