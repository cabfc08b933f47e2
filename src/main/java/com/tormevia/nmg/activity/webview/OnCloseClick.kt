package com.tormevia.nmg.activity.webview

/**
 * Performs the same close as the back button.
 */
class OnCloseClick(private val viewModel: InAppWebViewViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCloseScreen()
    }
}
