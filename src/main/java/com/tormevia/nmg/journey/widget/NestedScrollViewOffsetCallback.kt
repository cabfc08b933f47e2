package com.tormevia.nmg.journey.widget

private class NestedScrollViewOffsetCallback(private val state: NestedScrollViewState) :
	(Float) -> Float {
	override fun invoke(offset: Float): Float {
		// Returns whatever state.drag gives back for this offset.
		return state.drag(offset)
	}
}
