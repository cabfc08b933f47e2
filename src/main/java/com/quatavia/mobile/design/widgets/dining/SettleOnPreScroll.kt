/*
 * Writes nextOffsetY into offsetY through setRestaurantOffset in a new coroutine on scope. toInt
 * truncates toward zero, so 110.9 becomes 110.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun settleOnPreScroll(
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
