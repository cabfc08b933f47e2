/*
 * Reports whether the banner offset is zero, but stays silent while the drag handlers mark a drag
 * in progress.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

/**
 * ドラッグ中でなければ、オフセットが0かどうかをonBannerExpandへ通知する。
 */
fun notifyBannerExpand(
	onBannerExpand: (Boolean) -> Unit,
	isDrag: MutableState<Boolean>,
	offsetY: MutableState<Int>,
) {
	val isDragging = isDrag.value
	val currentOffsetY = getBannerOffset(offsetY)
	if (!isDragging) onBannerExpand(currentOffsetY == 0)
}
