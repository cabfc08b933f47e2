/*
 * Offset provider for callbacks that take a Density: it reads offsetState.value on each
 * invocation, not at construction, so later state changes appear in the next IntOffset it returns.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class StateOffsetLambda(
    val offsetState: State<IntOffset>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val offset = p1 as Density
        // Every kind returns the current value of the offset state
        when (kind) {
            0 -> {
                return offsetState.value
            }

            1 -> {
                return offsetState.value
            }

            2 -> {
                return offsetState.value
            }

            else -> {
                return offsetState.value
            }
        }
    }
}
