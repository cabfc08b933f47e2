/*
 * Turns vertical drags into a clamped sheet offset and snaps it to a stop when the finger lifts.
 * onDrag marks a drag as under way, records its direction and moves offsetY within endOffsetY
 * (top) and startOffsetY (bottom). snapOffset then uses that direction to pick partOffsetY or the
 * far stop, and clears isDrag. All three states are shared with the caller, and each offset write
 * is launched in scope.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.sheetDrag(
    startOffsetY: Int,
    partOffsetY: Int,
    scope: CoroutineScope,
    endOffsetY: Int,
    isDrag: MutableState<Boolean>,
    isDragUp: MutableState<Boolean>,
    offsetY: MutableState<Int>
) {
    detectDragGestures(
        onDragEnd = { snapOffset(startOffsetY, partOffsetY, scope, endOffsetY, isDrag, isDragUp, offsetY) },
        onDragCancel = ::emptyCallback
    ) { change, dragAmount -> onDrag(endOffsetY, scope, startOffsetY, isDrag, isDragUp, offsetY, change, dragAmount) }
}

/**
 * Dragging up with start 300, part 150 and end 0: a release at 200 snaps to 150, and one at 100
 * snaps to 0. An offset already at start stays where it is.
 */
private fun snapOffset(startOffsetY: Int, partOffsetY: Int, scope: CoroutineScope, endOffsetY: Int, isDrag: MutableState<Boolean>, isDragUp: MutableState<Boolean>, offsetY: MutableState<Int>) {
    if (isDrag.value) {
        if (isDragUp.value) {
            // dragged up: snap to the part offset or the end offset
            if (offsetY.value < startOffsetY) {
                if (offsetY.value >= partOffsetY) {
                    scope.launch {
                        offsetY.value = partOffsetY
                    }
                } else {
                    scope.launch {
                        offsetY.value = endOffsetY
                    }
                }
            }
        } else {
            // dragged down: snap to the part offset or the start offset
            if (offsetY.value > endOffsetY) {
                if (offsetY.value <= partOffsetY) {
                    scope.launch {
                        offsetY.value = partOffsetY
                    }
                } else {
                    scope.launch {
                        offsetY.value = startOffsetY
                    }
                }
            }
        }
    }
    // Cleared whether or not a snap happened, so a later release snaps only after onDrag sets it
    // again.
    isDrag.value = false
}

private fun onDrag(endOffsetY: Int, scope: CoroutineScope, startOffsetY: Int, isDrag: MutableState<Boolean>, isDragUp: MutableState<Boolean>, offsetY: MutableState<Int>, change: PointerInputChange, dragAmount: Offset) {
    isDrag.value = true
    // Only the latest delta sets the direction, so a small reversal at the end decides the snap.
    isDragUp.value = dragAmount.y < 0f
    val newOffset = offsetY.value + dragAmount.y
    // Clamps to the end–start range. Inside that range toInt truncates, so 100 plus -30.5 gives
    // 69.
    when {
        newOffset <= endOffsetY -> scope.launch { offsetY.value = endOffsetY }
        newOffset >= startOffsetY -> scope.launch { offsetY.value = startOffsetY }
        else -> scope.launch { offsetY.value = newOffset.toInt() }
    }
}

private fun emptyCallback() {
}
