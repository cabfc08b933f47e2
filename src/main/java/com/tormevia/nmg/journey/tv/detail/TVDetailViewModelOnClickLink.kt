/*
 * Wraps url in a DeepLink with an empty map and false for deepLinkHandler.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.model.DeepLink

internal fun TVDetailViewModel.runOnClickLink(url: String) {
    deepLinkHandler.handleDeepLink(DeepLink(url, LinkedHashMap(), false))
}
