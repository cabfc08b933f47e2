/*
 * Tracks the vertical offset of a collapsible header, from 0 when fully shown down to maxOffset
 * when fully hidden, and moves it by drag and fling. The nested scroll connection calls drag and
 * fling, while the measure policy writes maxOffset and the animatable's bounds and reads offset to
 * place content.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.withSign

internal class NestedScrollViewState(
    private val scope: CoroutineScope,
    initialOffset: Float,
    initialMaxOffset: Float
) {
    var dragDelta: Float = 0f

    val maxOffset = mutableStateOf(initialMaxOffset)

    val offsetAnimatable = Animatable(initialOffset)
    val offset: Float get() = offsetAnimatable.value

    val nestedScrollConnection = ScrollNestedScrollConnection(this)

    fun drag(delta: Float): Float {
        // Consumes an upward delta only while the header can still collapse, and a downward one
        // only while it is partly hidden; for example, with maxOffset -200 and offset -50, a delta
        // of -30 snaps to -80 and returns -30.
        val expectedDragComplete = delta < 0 && offset > maxOffset.value
        val expectedDragUp = (delta > 0 && offset < 0)
        return if (expectedDragComplete || expectedDragUp) {
            dragDelta = delta
            scope.launch {
                offsetAnimatable.dragOffset(delta)
            }
            delta
        } else {
            0f
        }
    }

    suspend fun fling(velocity: Float): Float {
        return if (velocity == 0f || (velocity > 0f && offset == 0f)) {
            velocity
        } else {
            var result = 0f
            // velocity magnitude, direction of the last drag
            val dragGestureDirection = if (dragDelta == 0f) 0f else velocity.withSign(dragDelta)
            dragDelta = 0f
            if (offset > maxOffset.value && offset <= 0) {
                result = offsetAnimatable.animateDecay(
                    dragGestureDirection,
                    exponentialDecay(1f, 0.1f)
                ).endState.velocity
                result = if (offset == 0f) velocity else result
            }
            result
        }
    }
}

/** Moves the offset by the drag delta at once, clamped to the bounds set at measure. */
private suspend fun Animatable<Float, AnimationVector1D>.dragOffset(delta: Float) = snapTo(value + delta)
