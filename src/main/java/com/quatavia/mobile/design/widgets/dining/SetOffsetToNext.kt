/*
 * Writes a nested-scroll position to the offset, truncated toward zero, so 12.9 becomes 12.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * ネストスクロール時にNext位置へ移動する。
 */
internal fun setOffsetToNext(
	nextOffsetY: Float,
	offsetY: MutableState<Int>
) {
	setBannerOffset(
		offsetY = offsetY,
		offset = nextOffsetY.toInt()
	)
}
