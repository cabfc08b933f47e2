/*
 * Preview content that shows the native web view container at a fixed sample address.
 */
package com.tormevia.nmg.activity.webview

import androidx.compose.runtime.Composable

@Composable
public fun NativeWebViewPreviewContent() {
    NativeWebViewContainerView(url = "https://www.health-portal.example/health/")
}
