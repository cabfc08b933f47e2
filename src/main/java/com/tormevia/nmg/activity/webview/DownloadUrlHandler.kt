/*
 * Relays a download URL to the view model's close-event flow, usable wherever a String callback is
 * expected.
 */
package com.tormevia.nmg.activity.webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DownloadUrlHandler(
    val viewModel: InAppWebViewViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) {
        val viewModelLifecycleScope = viewModel.viewModelScope
        // Because emit suspends and invoke cannot, the emission runs in a coroutine tied to the
        // view model's lifetime.
        viewModelLifecycleScope.launch(viewModel.dataSource.dispatcher()) {
            viewModel.closeEvents.emit(url)
        }
    }
}
