/*
 * Renders TVDetailAdvertisingView with fixed sample title, description and URL, plus an empty
 * click handler.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.Composable

internal val TVDetailAdvertisingViewSampleLambda: @Composable () -> Unit = {
    TVDetailAdvertisingView(data = AdvertisingData("李小加獨家專訪 2小時足本回顧", "description", "https://www.google.com")) {}
}
