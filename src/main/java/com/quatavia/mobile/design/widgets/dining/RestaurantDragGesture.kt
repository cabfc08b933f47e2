/*
 * Drives a vertical offset state from drag gestures and keeps it between endOffsetY, the lower
 * bound, and startOffsetY, the upper bound. Each drag movement records its direction in isDragUp
 * and launches a coroutine in scope that writes the clamped offset. When the drag ends, the last
 * direction picks a snap target: upward drags settle at partOffsetY or endOffsetY, and downward
 * drags settle at partOffsetY or startOffsetY. isDrag is set only once onDrag has run, so a
 * release with no movement does not snap, and it is cleared at every drag end.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.restaurantDragGesture(
    startOffsetY: Int,
    partOffsetY: Int,
    scope: CoroutineScope,
    endOffsetY: Int,
    isDrag: MutableState<Boolean>,
    isDragUp: MutableState<Boolean>,
    offsetY: MutableState<Int>,
) {
    detectDragGestures(
        onDragEnd = {
            // Snap to the part, end or start offset depending on the drag direction
            if (isDrag.value) {
                if (isDragUp.value) {
                    if (getRestaurantViewOffset(offsetY) < startOffsetY) {
                        // With start 1000, part 500 and end 0, releasing at 600 snaps to 500 and
                        // releasing at 400 snaps to 0; a part of zero or less turns off the middle
                        // stop.
                        if (offsetY.value.toInt() >= partOffsetY && partOffsetY > 0) {
                            scope.launch {
                                setRestaurantViewOffset(offsetY, partOffsetY)
                            }
                        } else {
                            scope.launch {
                                setRestaurantViewOffset(offsetY, endOffsetY)
                            }
                        }
                    }
                } else {
                    if (getRestaurantViewOffset(offsetY) > endOffsetY) {
                        // Using the same values, a downward release at 400 snaps to 500, while one
                        // at 600 snaps to 1000.
                        if (offsetY.value.toInt() <= partOffsetY && partOffsetY > 0) {
                            scope.launch {
                                setRestaurantViewOffset(offsetY, partOffsetY)
                            }
                        } else {
                            scope.launch {
                                setRestaurantViewOffset(offsetY, startOffsetY)
                            }
                        }
                    }
                }
            }

            isDrag.value = false
        }, onDragCancel = {},
        onDrag = { change, dragAmount ->
            isDrag.value = true
            isDragUp.value = dragAmount.y < 0F
            val newOffset = getRestaurantViewOffset(offsetY) + dragAmount.y
            // Keep the offset between the end and start offsets
            when {
                newOffset <= endOffsetY -> {
                    scope.launch {
                        setRestaurantViewOffset(offsetY, endOffsetY)
                    }
                }

                newOffset >= startOffsetY -> {
                    scope.launch {
                        setRestaurantViewOffset(offsetY, startOffsetY)
                    }
                }

                else -> {
                    scope.launch {
                        setRestaurantViewOffset(offsetY, newOffset.toInt())
                    }
                }
            }
        }
    )
}
