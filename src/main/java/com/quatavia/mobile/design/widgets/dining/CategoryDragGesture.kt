/*
 * Turns vertical drags into changes of a shared integer offset. While the finger moves, the offset
 * is clamped between endOffsetY and startOffsetY. When the drag ends, it snaps to a stop. Each
 * move sets isDrag and records its direction in isDragUp. On drag end those two flags choose the
 * snap target, so nothing snaps unless onDrag has run. Every offset change goes through
 * setCategoryOffset in a coroutine launched on scope, not inline.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CategoryDragGesture(
    private val startOffsetY: Int,
    private val partOffsetY: Int,
    private val scope: CoroutineScope,
    private val endOffsetY: Int,
    private val isDrag: MutableState<Boolean>,
    private val isDragUp: MutableState<Boolean>,
    private val offsetY: MutableState<Int>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectDragGestures(
            onDragEnd = {
                // Snap to the part or outer stop when the drag ends.
                if(isDrag.value) {
                    // isDragUp holds only the direction of the last move, so a drag that finishes
                    // with a small reverse motion snaps the opposite way.
                    if(isDragUp.value) {
                        if (getCategoryOffset(offsetY) < startOffsetY) {
                            // Example with end 100, part 400 and start 800: an upward drag
                            // released at 500 snaps to 400, and one released at 300 snaps to 100.
                            // A partOffsetY of zero or below removes the middle stop.
                            if (offsetY.value >= partOffsetY && partOffsetY > 0) {
                                scope.launch {
                                    setCategoryOffset(offsetY, partOffsetY)
                                }
                            } else {
                                scope.launch {
                                    setCategoryOffset(offsetY, endOffsetY)
                                }
                            }
                        }
                    } else {
                        if (getCategoryOffset(offsetY) > endOffsetY) {
                            if (offsetY.value <= partOffsetY && partOffsetY > 0) {
                                scope.launch {
                                    setCategoryOffset(offsetY, partOffsetY)
                                }
                            } else {
                                scope.launch {
                                    setCategoryOffset(offsetY, startOffsetY)
                                }
                            }
                        }
                    }
                }
                isDrag.value = false
            },
            onDragCancel = {},
            onDrag = { change, dragAmount ->
                isDrag.value = true
                isDragUp.value = dragAmount.y < 0
                val toUpdate = getCategoryOffset(offsetY) + dragAmount.y
                // Clamp the new offset between endOffsetY and startOffsetY.
                if (toUpdate <= endOffsetY) {
                    // Example: at 300, a move of -250 gives 50, which is at or below end 100, so
                    // the offset is pinned at 100.
                    scope.launch {
                        setCategoryOffset(offsetY, endOffsetY)
                    }
                } else if (toUpdate >= startOffsetY) {
                    scope.launch {
                        setCategoryOffset(offsetY, startOffsetY)
                    }
                } else {
                    scope.launch {
                        setCategoryOffset(offsetY, toUpdate.toInt())
                    }
                }
            }
        )
    }
}
