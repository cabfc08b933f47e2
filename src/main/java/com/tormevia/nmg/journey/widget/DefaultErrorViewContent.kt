/*
 * Renders DefaultErrorView for the captured box scope and loading status whenever the object is
 * invoked as a composable.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

private class DefaultErrorViewContent(
	private val boxScope: BoxScope,
	private val loadDataStatusModel: LoadingStatusData,
) {
	@Composable
	operator fun invoke() {
		DefaultErrorView(
			boxScope = boxScope,
			loadDataStatusModel
		)
	}
}
