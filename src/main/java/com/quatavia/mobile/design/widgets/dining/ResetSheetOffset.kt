/*
 * Puts the shared sheet offset back at the fixed value 300.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

internal fun resetSheetOffset(offsetY: MutableState<Int>) {
    offsetY.value = 300
}
