package com.tormevia.nmg.activity.webview

/**
 * The boolean flag is ignored, and a null URL is dropped without redirecting.
 */
class OnRedirectUrl(private val viewModel: InAppWebViewViewModel) : (Boolean, String?) -> Unit {
    override fun invoke(p1: Boolean, p2: String?) {
        p2?.let {
            viewModel.redirectURL(it)
        }
    }
}
