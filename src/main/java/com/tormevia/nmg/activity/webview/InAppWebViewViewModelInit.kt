/*
 * Suspends while collecting the view model's title flow, until the flow ends or the caller is
 * cancelled.
 */
package com.tormevia.nmg.activity.webview

import androidx.compose.foundation.text.input.internal.a_2

internal suspend fun InAppWebViewViewModel.collectTitleState() {
    titleStateFlow.collect(a_2(this, 6))
}
