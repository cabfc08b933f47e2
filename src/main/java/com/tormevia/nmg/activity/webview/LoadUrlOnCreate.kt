/*
 * Receives a newly created WebView, stores it in shared state for later back handling, and then
 * loads the fixed URL.
 */
package com.tormevia.nmg.activity.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class LoadUrlOnCreate(private val webViewState: MutableState<WebView?>, private val url: String) : (WebView) -> Unit {
    override fun invoke(p1: WebView) {
        webViewState.value = p1
        p1.loadUrl(url)
    }
}
