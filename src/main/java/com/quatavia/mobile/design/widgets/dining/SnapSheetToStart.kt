/*
 * Sets the shared offset directly to startOffsetY in one write, without clamping.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

internal fun snapSheetToStart(offsetY: MutableState<Int>, startOffsetY: Int) {
    offsetY.value = startOffsetY
}
