/*
 * Builds the drag handlers for the banner and passes them to g in the order end, cancel, update.
 * The update handler sets the drag flag and records the direction. It then moves the offset by
 * each vertical delta, pinned between the end and start offsets. The end handler snaps the offset
 * to the part, end or start offset based on direction and position, then clears the drag flag.
 * Every handler reads and writes the same offsetY, isDrag and isDragUp states.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.gestures.g
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ドラッグに応じたオフセット移動を行う。
 */
internal suspend fun PointerInputScope.dragBannerOffset(
	startOffsetY: Int,
	partOffsetY: Int,
	scope: CoroutineScope,
	endOffsetY: Int,
	isDrag: MutableState<Boolean>,
	isDragUp: MutableState<Boolean>,
	offsetY: MutableState<Int>,
) = this.g(
	onDragEnd(startOffsetY, partOffsetY, endOffsetY, scope, isDrag, isDragUp, offsetY),
	onDragCancel(),
	onDragUpdate(endOffsetY, scope, startOffsetY, isDrag, isDragUp, offsetY),
)

/**
 * A negative y means upward. For example, offset 500 with delta -30, end 0 and start 800 gives
 * 470, which is written as a plain move.
 */
private fun onDragUpdate(
	endOffsetY: Int,
	scope: CoroutineScope,
	startOffsetY: Int,
	isDrag: MutableState<Boolean>,
	isDragUp: MutableState<Boolean>,
	offsetY: MutableState<Int>,
): (PointerInputChange, Offset) -> Unit = { change, offset ->
	isDrag.value = true
	isDragUp.value = offset.y < 0f
	val currentOffsetY = getBannerOffset(offsetY).toFloat()
	val nextOffsetY = currentOffsetY + offset.y
	when {
		// 終端位置への到達判定
		nextOffsetY <= endOffsetY.toFloat() -> {
			scope.launch {
				snapDragToEndOffset(endOffsetY, offsetY)
			}
		}

		// スタート位置への到達判定
		nextOffsetY >= startOffsetY.toFloat() -> {
			scope.launch {
				snapDragToStartOffset(startOffsetY, offsetY)
			}
		}

		else -> {
			scope.launch {
				snapDragToNextOffset(nextOffsetY, offsetY)
			}
		}
	}
}

private fun onDragCancel(): () -> Unit = {
	// nop
}

private fun onDragEnd(
	startOffsetY: Int,
	partOffsetY: Int,
	endOffsetY: Int,
	scope: CoroutineScope,
	isDrag: MutableState<Boolean>,
	isDragUp: MutableState<Boolean>,
	offsetY: MutableState<Int>,
): () -> Unit = {
	snapAfterDrag(
		startOffsetY = startOffsetY,
		partOffsetY = partOffsetY,
		endOffsetY = endOffsetY,
		scope = scope,
		isDrag = isDrag,
		isDragUp = isDragUp,
		offsetY = offsetY,
	)
}

/**
 * リリース時のアニメーションスナップを行う。
 */
private fun snapAfterDrag(
	startOffsetY: Int,
	partOffsetY: Int,
	endOffsetY: Int,
	scope: CoroutineScope,
	isDrag: MutableState<Boolean>,
	isDragUp: MutableState<Boolean>,
	offsetY: MutableState<Int>,
) {
	// Only a release that follows an update snaps; a release with no update goes straight to
	// clearing the flag.
	if (isDrag .value) {
		if (isDragUp.value) {
			if (getBannerOffset(offsetY) < startOffsetY) {
				// A part offset of 0 or less counts as absent, so the snap goes to the end. For
				// example, part 400 with offset 450 snaps to 400.
				if (offsetY.value >= partOffsetY && partOffsetY > 0) {
					// 現在のオフセットが中間位置以上の時、中間位置へスナップ
					scope.launch {
						snapAfterDragUpToPartOffset(partOffsetY, offsetY)
					}
				}
				else {
					// それ以外の時、終端位置へスナップ
					scope.launch {
						snapAfterDragUpToEndOffset(endOffsetY, offsetY)
					}
				}
			}
		}
		else {
			// A downward release that already sits at or above the end offset is left where it is.
			if (getBannerOffset(offsetY) > endOffsetY) {
				if (offsetY.value <= partOffsetY && partOffsetY > 0) {
					// 現在のオフセットが中間位置以下の時、中間位置へスナップ
					scope.launch {
						snapAfterDragDownToPartOffset(partOffsetY, offsetY)
					}
				}
				else {
					// それ以外の時、スタート位置へスナップ
					scope.launch {
						snapAfterDragDownToStartOffset(startOffsetY, offsetY)
					}
				}
			}
		}
	}
	// Cleared on every release, so notifyBannerExpand reports again and the next update starts a
	// new drag.
	isDrag.value = false
}
