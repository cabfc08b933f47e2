package com.tormevia.nmg.activity.webview

import androidx.compose.runtime.Composable

@Composable
public fun InAppWebViewPreviewContent() {
    // Preview content backed by a view model built from a fixed argument of zero.
    InAppWebViewScreen(InAppWebViewViewModel(0))
}
