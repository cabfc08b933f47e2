/*
 * Emits Unit on the close-event flow, so this event carries no URL, unlike the download handler's
 * emissions.
 */
package com.tormevia.nmg.activity.webview

internal suspend fun InAppWebViewViewModel.emitCloseScreen() {
    closeEvents.emit(Unit)
}
