/*
 * Factory that builds a new NestedScrollViewState on the stored coroutine scope, with both numeric
 * arguments starting at zero.
 */
package com.tormevia.nmg.journey.widget

import kotlinx.coroutines.CoroutineScope

private class RememberNestedScrollViewStateCallback(nested: CoroutineScope) : () -> NestedScrollViewState {
	private val scope = nested
	override fun invoke(): NestedScrollViewState {
		return NestedScrollViewState(scope, 0f, 0f)
	}
}
