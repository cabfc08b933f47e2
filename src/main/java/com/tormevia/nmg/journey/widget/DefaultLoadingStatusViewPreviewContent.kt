/*
 * Previews DefaultLoadingView inside AppTheme, passing the theme content's receiver as the box
 * scope and a lambda returning false.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.runtime.Composable
import com.quatavia.mobile.design.theme.AppTheme

private class DefaultLoadingStatusViewPreviewContent {

	@Composable
	operator fun invoke() {
		AppTheme {
			DefaultLoadingView(boxScope = this) { false }
		}
	}
}
