/*
 * Writes an in-range drag position to the state, truncated toward zero, so 470.8 becomes 470.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * 画面をドラッグしている間のオフセットの移動
 */
internal fun snapDragToNextOffset(
	nextOffsetY: Float,
	offsetY: MutableState<Int>,
) {
	setBannerOffset(
		offsetY = offsetY,
		offset = nextOffsetY.toInt(),
	)
}
