package com.tormevia.nmg.activity.webview

/**
 * Back from the title bar closes the screen outright.
 */
class OnBackClick(private val viewModel: InAppWebViewViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCloseScreen()
    }
}
