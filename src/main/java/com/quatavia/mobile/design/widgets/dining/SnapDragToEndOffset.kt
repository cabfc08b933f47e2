/*
 * Pins the offset to the end position when a drag update would reach or pass it.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * ドラッグ中の終端位置へのオフセット移動
 */
internal fun snapDragToEndOffset(
	endOffsetY: Int,
	offsetY: MutableState<Int>,
) {
	setBannerOffset(
		offsetY = offsetY,
		offset = endOffsetY
	)
}
