/*
 * Holds a modifier, the shared scroll state and the header and content slots, and passes them by
 * name to NestedScrollView when invoked.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class NestedScrollViewContent(
	private val modifier: Modifier,
	private val state: NestedScrollViewState,
	private val header: @Composable () -> Unit,
	private val content: @Composable () -> Unit
) {
	@Composable
	operator fun invoke() {
		NestedScrollView(
			modifier = modifier,
			state = state,
			header = header,
			content = content
		)
	}
}
