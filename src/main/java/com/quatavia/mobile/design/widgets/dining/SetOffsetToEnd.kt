package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * ネストスクロール時に終端位置へ
 */
internal fun setOffsetToEnd(
	endOffsetY: Int,
	offsetY: MutableState<Int>,
) {
	// This jumps straight to the end with no clamping or animation.
	setBannerOffset(
		offsetY = offsetY,
		offset = endOffsetY,
	)
}
