/*
 * Moves the offset to the end position, either directly through setBannerOffset or, in the public
 * overload, through setRestaurantOffset.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ネストスクロール時に終端位置へ
 */
internal fun setOffsetToEnd(
	endOffsetY: Int,
	offsetY: MutableState<Int>,
) {
	setBannerOffset(
		offsetY = offsetY,
		offset = endOffsetY,
	)
}

fun setOffsetToEnd(
    scope: CoroutineScope,
    offsetY: MutableState<Int>,
    endOffsetY: Int
) {
    // Returns at once; the write happens only when the launched coroutine runs.
    scope.launch {
        setRestaurantOffset(
            offsetY = offsetY,
            offset = endOffsetY
        )
    }
}
