/*
 * Back-click handler that launches a coroutine in the view model's scope to emit the close-screen
 * event.
 */
package com.tormevia.nmg.activity.webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnBackClick(private val viewModel: InAppWebViewViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.emitCloseScreen() }
    }
}
