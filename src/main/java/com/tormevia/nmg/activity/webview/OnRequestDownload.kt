/*
 * Passes a requested download URL straight to the view model's download handler.
 */
package com.tormevia.nmg.activity.webview

class OnRequestDownload(private val viewModel: InAppWebViewViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onRequestDownload(p1)
    }
}
