/*
 * Drives vertical drags of offsetY between endOffsetY at the top and startOffsetY at the bottom,
 * with an optional partOffsetY stop between them. onDrag moves the offset by each step within that
 * range and sets isDrag and isDragUp. onDragEnd later reads those two flags to choose where to
 * snap.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.gestures.d0_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.q_2
import androidx.compose.ui.input.pointer.n_2
import b0.c_2
import kotlinx.coroutines.CoroutineScope

suspend fun handlePointerDrag(
    pointer: q_2,
    startOffsetY: Int,
    endOffsetY: Int,
    partOffsetY: Int,
    scope: CoroutineScope,
    offsetY: MutableState<Int>,
    isDrag: MutableState<Boolean>,
    isDragUp: MutableState<Boolean>
) = d0_2.g(
    pointer,
    MapCampaignSheetAction(
        p1 = startOffsetY,
        p2 = endOffsetY,
        p3 = partOffsetY,
        p4 = scope,
        p5 = offsetY,
        p6 = isDrag,
        p7 = isDragUp
    ),
    MapCampaignProviderAction(p1 = 3),
    MapCampaignPointerLambda(
        p1 = endOffsetY,
        p2 = startOffsetY,
        p3 = 3,
        p4 = scope,
        p5 = isDrag,
        p6 = isDragUp,
        p7 = offsetY
    )
)

/**
 * With end 100, part 400 and start 800, an upward drag that ends at 500 snaps to 400, and one that
 * ends at 300 snaps to 100. A partOffsetY of 0 or less skips the part stop.
 */
fun onDragEnd(
    startOffsetY: Int,
    endOffsetY: Int,
    partOffsetY: Int,
    scope: CoroutineScope,
    offsetY: MutableState<Int>,
    isDrag: MutableState<Boolean>,
    isDragUp: MutableState<Boolean>
) {
    println("[BottomSheet][onDragEnd]#offsetY=${offsetY.getRestaurantOffset()}, startOffsetY=$startOffsetY, endOffsetY=$endOffsetY, ")
    // Snap to the part offset when it lies in the drag direction, otherwise to the far end
    if (isDrag.value) {
        if (isDragUp.value) {
            if (offsetY.value < startOffsetY) {
                if (offsetY.value >= partOffsetY && partOffsetY > 0) {
                    snapToPartOffset(scope, offsetY, partOffsetY)
                } else {
                    snapToEndOffset(scope, offsetY, endOffsetY)
                }
            }
        } else {
            // A downward drag that ends at 300 snaps to 400, and one that ends at 500 snaps to
            // 800. A drag that ends exactly at endOffsetY stays there.
            if (offsetY.value > endOffsetY) {
                if (offsetY.value <= partOffsetY && partOffsetY > 0) {
                    snapToPartOffsetFromDrag(scope, offsetY, partOffsetY)
                } else {
                    snapToStartOffset(scope, offsetY, startOffsetY)
                }
            }
        }
    }
    // This is reset on every end, so a later onDragEnd snaps only after onDrag has set it again.
    isDrag.value = false
}

fun onDragCancel() {

}

fun onDrag(
    endOffsetY: Int,
    scope: CoroutineScope,
    startOffsetY: Int,
    isDrag: MutableState<Boolean>,
    isDragUp: MutableState<Boolean>,
    offsetY: MutableState<Int>,
    pointer: n_2,
    change: c_2
) {
    isDrag.value = true
    // A negative c_2.g(change.a) marks the drag as moving toward endOffsetY.
    isDragUp.value = c_2.g(change.a) < 0f
    // Follow the drag, clamped between the end (top) and start (bottom) offsets
    val next = offsetY.getRestaurantOffset() + c_2.g(change.a)
    // With end 100 and offset 120, a step of -30 gives 90 and pins the offset to 100, while a step
    // of -10 settles it at 110.
    when {
        next <= endOffsetY -> {
            snapToEndOffsetFromDrag(scope, offsetY, endOffsetY)
        }

        next >= startOffsetY -> {
            snapToStartOffsetFromDrag(scope, offsetY, startOffsetY)
        }

        else -> {
            settleToOffset(scope, offsetY, next)
        }
    }
}
