/*
 * Callback whose action depends on kind: kind 0 stores a received IntSize height as a Float in a
 * MutableState, while any other kind prints a LayoutCoordinates size and forwards its Int height
 * to a function.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

@Suppress("UNCHECKED_CAST")
class SizeChangeHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val newSize = p1 as IntSize
                (target as MutableState<Float>).value = newSize.height.toFloat()
                return Unit
            }
            else -> {
                val newSize = p1 as LayoutCoordinates
                println("onChangeHeight=" + newSize.size)
                val s1 = newSize.size.height
                (target as (Any?) -> Any?).invoke(s1)
                return Unit
            }
        }
    }
}
