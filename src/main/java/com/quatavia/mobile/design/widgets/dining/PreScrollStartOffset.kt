/*
 * Sets the restaurant view offset state to the given start offset.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

internal fun preScrollStartOffset(offsetY: MutableState<Int>, startOffsetY: Int) {
    setRestaurantViewOffset(offsetY, startOffsetY)
}
