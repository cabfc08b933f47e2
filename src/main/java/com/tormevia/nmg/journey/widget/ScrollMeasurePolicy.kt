/*
 * Lays out a header above a body, both shifted by the shared offset, and fills the full incoming
 * size. Each pass measures the header with unbounded height, then sets maxOffset and the
 * animatable's bounds to minus that height, so the offset can hide the whole header and no more.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

internal class ScrollMeasurePolicy(
    private val state: NestedScrollViewState
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = layout(constraints.maxWidth, constraints.maxHeight) {
        // Header
        val headerPlaceable = measurables[0]
            .measure(constraints.copy(maxHeight = Constraints.Infinity))
        headerPlaceable.placeRelative(0, state.offset.roundToInt())
        state.maxOffset.value = -headerPlaceable.height.toFloat()
        state.offsetAnimatable.updateBounds(
            lowerBound = -headerPlaceable.height.toFloat(),
            upperBound = 0f
        )

        // Body
        val bodyPlaceable = measurables[1]
            .measure(constraints.copy(maxHeight = constraints.maxHeight))
        // The body starts right under the header, so a header of height 200 at offset -50 puts it
        // at 150.
        bodyPlaceable.placeRelative(0, state.offset.roundToInt() + headerPlaceable.height, 0f)
    }

}
