/*
 * Placement step for a layout with two children. The header is at index 0 and the content at index
 * 1, and both must be present. The header is measured with unbounded height and placed at the
 * state's offset. The offset bounds are then reset from the header height, and the content is
 * placed directly below the header.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

private class NestedScrollViewLayoutCallback(
	private val measurables: List<Measurable>,
	private val constraints: Constraints,
	private val state: NestedScrollViewState
) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(placementScope: Placeable.PlacementScope) {
		//header
		val header = measurables[0].measure(constraints.copy(maxHeight = Constraints.Infinity))
		// header layout
		with(placementScope) {
			header.placeRelative(0, state.offset.roundToInt())
		}
		// The offset runs from minus the header height up to zero. A 300px header allows -300f to
		// 0f, which scrolls it fully out.
		val newOffsetLimit = -header.height.toFloat()
		state.maxOffset.value = newOffsetLimit
		// the header may scroll up by at most its own height
		state.offsetAnimatable.updateBounds(lowerBound = newOffsetLimit, upperBound = 0f)
		//content
		val content = measurables[1]
		val contentResult = content.measure(constraints.copy(maxHeight = constraints.maxHeight))
		// content layout
		with(placementScope) {
			// The content follows the header. At offset -120 with a 300px header, it starts at y =
			// 180.
			contentResult.placeRelative(0, state.offset.roundToInt() + header.height)
		}
	}
}
