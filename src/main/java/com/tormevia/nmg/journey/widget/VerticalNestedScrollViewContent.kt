/*
 * Holds a modifier, the shared scroll state and the header and content slots, and passes them by
 * name to VerticalNestedScrollView when invoked.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class VerticalNestedScrollViewContent(
	private val modifier: Modifier,
	private val state: NestedScrollViewState,
	private val header: @Composable () -> Unit,
	private val content: @Composable () -> Unit
) {
	@Composable
	operator fun invoke() {
		VerticalNestedScrollView(
			modifier = modifier,
			state = state,
			header = header,
			content = content
		)
	}
}
