/*
 * Writes the start offset to the state when a downward release does not stop at the part.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * ドラッグによる下方向への移動時リリースされたときのスタート位置へのスナップ動作を行う。
 */
internal fun snapAfterDragDownToStartOffset(
	startOffsetY: Int,
	offsetY: MutableState<Int>,
) {
	setBannerOffset(
		offsetY = offsetY,
		offset = startOffsetY,
	)
}
