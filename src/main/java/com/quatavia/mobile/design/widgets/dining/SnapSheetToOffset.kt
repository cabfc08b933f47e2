/*
 * Sets the shared offset to nextOffsetY, truncating any fraction toward zero.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

internal fun snapSheetToOffset(offsetY: MutableState<Int>, nextOffsetY: Float) {
    offsetY.value = nextOffsetY.toInt()
}
