/*
 * Handles back presses by stepping back through the web view's history, and calls onBack only when
 * there is none.
 */
package com.tormevia.nmg.activity.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class OnBackPressed(private val webViewState: MutableState<WebView?>, private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        // If no WebView has been stored yet, the press is ignored and onBack does not run.
        webViewState.value?.let {
            if (it.canGoBack()) {
                it.goBack()
            } else {
                onBack()
            }
        }
    }
}
