/*
 * Passes the URL unchanged to the navigation-event flow, suspending until the emission is
 * accepted.
 */
package com.tormevia.nmg.activity.webview

internal suspend fun InAppWebViewViewModel.redirectURL(url: String) {
    navigationEvents.emit(url)
}
