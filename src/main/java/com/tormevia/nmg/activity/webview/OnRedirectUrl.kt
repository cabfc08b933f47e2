/*
 * Forwards a redirect URL to the view model in a coroutine on its scope; the Boolean is ignored
 * and a null URL does nothing.
 */
package com.tormevia.nmg.activity.webview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnRedirectUrl(private val viewModel: InAppWebViewViewModel) : (Boolean, String?) -> Unit {
    override fun invoke(p1: Boolean, p2: String?) {
        p2?.let {
            viewModel.viewModelScope.launch { viewModel.redirectURL(it) }
        }
    }
}
