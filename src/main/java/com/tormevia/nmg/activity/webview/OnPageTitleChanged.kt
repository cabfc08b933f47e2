/*
 * Sets the view model's title to p1, else p2, else an empty string.
 */
package com.tormevia.nmg.activity.webview

class OnPageTitleChanged(private val viewModel: InAppWebViewViewModel) : (String?, String?) -> Unit {
    override fun invoke(p1: String?, p2: String?) {
        viewModel.title.value = p1 ?: p2 ?: ""
    }
}
