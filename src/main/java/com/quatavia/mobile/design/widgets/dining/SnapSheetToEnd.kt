/*
 * Sets the shared offset directly to endOffsetY in one write, without clamping.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

internal fun snapSheetToEnd(offsetY: MutableState<Int>, endOffsetY: Int) {
    offsetY.value = endOffsetY
}
