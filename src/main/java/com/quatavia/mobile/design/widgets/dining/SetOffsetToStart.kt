package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * ネストスクロール時にスタート位置へ
 */
internal fun setOffsetToStart(
	startOffsetY: Int,
	offsetY: MutableState<Int>,
) {
	// This jumps straight to the start with no clamping or animation.
	setBannerOffset(
		offsetY = offsetY,
		offset = startOffsetY,
	)
}
