/*
 * Routes vertical drags from the scrolling child into the refresh state's fix flow and decides, on
 * release, whether to refresh. Upward drags are reported before the child scrolls and downward
 * leftovers after it, and a fling animates the pull back to 0.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class SmartSwipeRefreshNestedScrollConnection(
	val state: SmartSwipeRefreshState,
	val flingOffset: Float,
	val onFling: suspend () -> Unit,
) : NestedScrollConnection {
	override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
		var consumed = Offset.Zero
		// Upward drags are reported so the pull can shrink, but they are taken from the child only
		// while canSwipe is set.
		if (source == NestedScrollSource.Drag && available.y < 0F) {
			state.fix.value = available.y
			if (state.canSwipe) {
				consumed = Offset(0F, available.y)
			}
		}
		return consumed
	}

	override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
		// Any downward movement the child could not use, as at its top, goes wholly to the pull.
		if (source == NestedScrollSource.Drag && available.y > 0F) {
			state.fix.value = available.y
			return Offset(0F, available.y)
		}
		return Offset.Zero
	}

	override suspend fun onPreFling(available: Velocity): Velocity {
		// Releasing past nine tenths of the fling offset triggers a refresh
		if (state.scrollPosition >= flingOffset / 10 * 9 && !state.isLocked) {
			state.canSwipe = true
			// isFinished blocks a second refresh while one runs; onFling is awaited before the
			// reset animation starts.
			if (!state.isFinished) {
				state.isFinished = true
				onFling()
			}
			state.animateToOffset(0F)
		}
		state.animateToOffset(0F)
		// No velocity is consumed, so the fling still reaches the child.
		return Velocity.Zero
	}

	override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
