/*
 * Writes the part offset to the state when an upward release stops at or below it.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * ドラッグによる上方向への移動時リリースされたときの中間位置へのスナップ動作を行う。
 */
internal fun snapAfterDragUpToPartOffset(
	partOffsetY: Int,
	offsetY: MutableState<Int>,
) {
	setBannerOffset(
		offsetY = offsetY,
		offset = partOffsetY,
	)
}
