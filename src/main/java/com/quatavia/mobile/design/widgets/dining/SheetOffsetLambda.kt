/*
 * Ignores the density and always returns a pixel offset of zero horizontally and offset
 * vertically.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class SheetOffsetLambda(private val offset: Int) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, offset)
    }
}
