/*
 * Sets the offset state from a float offset, truncated toward zero by toInt.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

internal fun preScrollNextOffset(offsetY: MutableState<Int>, nextOffsetY: Float) {
    setRestaurantViewOffset(offsetY, nextOffsetY.toInt())
}
