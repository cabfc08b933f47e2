/*
 * Emits the adapter's result through snapshotFlow whenever snapshot state it reads changes, and
 * hands each value to BottomSheetStateCollector, which also gets the sheet state and both height
 * states; collect keeps suspending until the calling coroutine is cancelled.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectThreeStateSheet(
  currentState: BottomSheetValue,
  bottomSheetState: BottomSheetState,
  maxHeight: MutableState<*>,
  sheetPeekHeight: MutableState<*>
) {
    snapshotFlow(DiningSheetCallbackAdapter(currentState, 5)).collect(BottomSheetStateCollector(bottomSheetState, currentState, maxHeight, sheetPeekHeight))
}
