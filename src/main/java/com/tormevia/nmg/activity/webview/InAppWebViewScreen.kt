/*
 * Design-tool preview that renders the in-app web view preview content inside the app theme.
 */
package com.tormevia.nmg.activity.webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.quatavia.mobile.design.theme.AppTheme

@Preview
@Composable
public fun InAppWebViewPage_Preview() {
    AppTheme {
        InAppWebViewPreviewContent()
    }
}
