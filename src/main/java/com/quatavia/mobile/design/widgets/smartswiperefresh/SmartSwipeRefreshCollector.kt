/*
 * Turns each pixel delta from the fix flow into dp and adds it to the current scroll position,
 * then snaps the state there, clamped between 0 and maxOffset.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class SmartSwipeRefreshCollector(
	val densityRef: Ref.ObjectRef<Density>,
	val state: SmartSwipeRefreshState,
	val maxOffset: Dp,
) : FlowCollector<Float> {
	override suspend fun emit(value: Float) {
		// Read on every emit, so a density set by a later composition is used.
		val density = densityRef.element
		val scrollPosition = state.scrollPosition
		state.snapToOffset(
			(with(density) { value.toDp() }.value + scrollPosition)
				.coerceAtLeast(0F)
				.coerceAtMost(maxOffset.value)
		)
	}
}
