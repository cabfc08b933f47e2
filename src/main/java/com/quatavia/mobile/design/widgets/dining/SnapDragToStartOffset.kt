/*
 * Pins the offset to the start position when a drag update would reach or pass it.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * ドラッグ中のスタート位置へのオフセット移動
 */
internal fun snapDragToStartOffset(
	startOffsetY: Int,
	offsetY: MutableState<Int>,
) {
	setBannerOffset(
		offsetY = offsetY,
		offset = startOffsetY
	)
}
