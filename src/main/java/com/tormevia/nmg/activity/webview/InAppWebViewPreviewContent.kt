package com.tormevia.nmg.activity.webview

import androidx.compose.runtime.Composable

@Composable
public fun InAppWebViewPreviewContent() {
    // Preview content backed by a new view model.
    InAppWebViewScreen(InAppWebViewViewModel())
}
