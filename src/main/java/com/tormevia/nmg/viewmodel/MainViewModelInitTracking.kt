/*
 * Starts sending video button click events to the tracking collector.
 */
package com.tormevia.nmg.viewmodel

internal suspend fun MainViewModel.initTracking() {
    videoButtonFlow.collect(trackingCollector(videoCollector = true))
}
