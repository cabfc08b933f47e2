/*
 * Sets the restaurant view offset state to the given end offset.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

internal fun preScrollEndOffset(offsetY: MutableState<Int>, endOffsetY: Int) {
    setRestaurantViewOffset(offsetY, endOffsetY)
}
