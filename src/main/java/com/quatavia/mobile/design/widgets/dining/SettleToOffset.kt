/*
 * Launches on scope to store nextOffsetY in offsetY. onDrag uses it for steps that stay inside the
 * range, and any fraction is truncated by toInt.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun settleToOffset(
    scope: CoroutineScope,
    offsetY: MutableState<Int>,
    nextOffsetY: Float
) {
    scope.launch {
        setRestaurantOffset(
            offsetY = offsetY,
            offset = nextOffsetY.toInt()
        )
    }
}
