/*
 * Moves the offset to the start position, either directly through setBannerOffset or, in the
 * public overload, through setRestaurantOffset.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ネストスクロール時にスタート位置へ
 */
internal fun setOffsetToStart(
	startOffsetY: Int,
	offsetY: MutableState<Int>,
) {
	setBannerOffset(
		offsetY = offsetY,
		offset = startOffsetY,
	)
}

fun setOffsetToStart(
    scope: CoroutineScope,
    offsetY: MutableState<Int>,
    startOffsetY: Int
) {
    // Returns at once; the write happens only when the launched coroutine runs in scope.
    scope.launch {
        setRestaurantOffset(
            offsetY = offsetY,
            offset = startOffsetY
        )
    }
}
