package com.quatavia.mobile.design.widgets.dining

import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector

// Collector class for listening to bottom sheet state changes
class BottomSheetStateCollector(
    val sheetState: androidx.compose.material.e0_2,
    val targetValue: BottomSheetValue,
    val topOffsetState: MutableState<Dp>,
    val bottomOffsetState: MutableState<Dp>,
) : FlowCollector<BottomSheetValue> {
    override suspend fun emit(value: BottomSheetValue) {
        handleSheetState(value)
    }

    /**
     * Both checks compare exact floats, so an offset that is only approximately equal triggers
     * nothing.
     */
    suspend fun handleSheetState(newState: BottomSheetValue) {
        println("Current state: $newState")
        println("Current offset: ${sheetState.a.g()}")

        // Expanded at this exact offset: update the offsets and animate to collapsed
        if (targetValue == BottomSheetValue.Expanded &&
            sheetState.a.g() == 1012.0f
        ) {
            // Offsets are set before the collapse call suspends, so readers see the new values
            // during the animation.
            topOffsetState.value = Dp(800f)
            bottomOffsetState.value = Dp(400f)
            androidx.compose.material.f_2.w(sheetState.a, BottomSheetValue.Collapsed)
        }

        // Same check for the collapsed state
        if (targetValue == BottomSheetValue.Collapsed &&
            sheetState.a.g() == 1799.5f
        ) {
            topOffsetState.value = Dp(400f)
            bottomOffsetState.value = Dp(100f)
            // The collapsed branch swaps the offsets to 400 and 100 before the sheet call.
            sheetState.a()
        }
    }
}
