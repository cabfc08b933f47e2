/*
 * Holds a loading status and four box-scoped slots for success, loading, error and empty. When
 * invoked, it passes them by name to LoadDataStatusView, so the order of the constructor arguments
 * does not have to match that function.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

private class LoadDataStatusViewContent(
	private val loadDataStatusModel: LoadingStatusData,
	private val successView: @Composable BoxScope.() -> Unit,
	private val loadingView: @Composable BoxScope.() -> Unit,
	private val errorView: @Composable BoxScope.() -> Unit,
	private val emptyView: @Composable BoxScope.() -> Unit
) {
	@Composable
	operator fun invoke() {
		LoadDataStatusView(
			loadDataStatusModel = loadDataStatusModel,
			successView = successView,
			loadingView = loadingView,
			errorView = errorView,
			emptyView = emptyView
		)
	}
}
