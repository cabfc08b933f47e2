package com.tormevia.nmg.activity.webview

import kotlinx.coroutines.flow.FlowCollector

class InAppWebViewCollector(
    val fragment: InAppWebViewFragment,
    val eventType: Int, // 0 = close screen, otherwise open the URL in a browser
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (eventType) {
            0 -> {
                // The value is ignored here; requireActivity throws if the fragment is detached.
                fragment.navigator.finishScreen(fragment.requireActivity())
            }
            else -> {
                // A null or non-String value throws here.
                val url = value as String
                // Empty URLs are dropped silently.
                if (url.isNotEmpty()) {
                    // Inline image data URIs are not handed to a browser
                    if (!url.startsWith("data:image", ignoreCase = true)) {
                        fragment.navigator.openInBrowser(fragment.requireContext(), url)
                    }
                }
            }
        }
    }
}
