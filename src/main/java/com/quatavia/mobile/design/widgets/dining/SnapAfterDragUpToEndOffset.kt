/*
 * Writes the end offset to the state when an upward release does not stop at the part.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * ドラッグによる上方向への移動時リリースされたときの終端位置へのスナップ動作を行う。
 */
internal fun snapAfterDragUpToEndOffset(
	endOffsetY: Int,
	offsetY: MutableState<Int>,
) {
	setBannerOffset(
		offsetY = offsetY,
		offset = endOffsetY,
	)
}
