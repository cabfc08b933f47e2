/*
 * Collects exposureFlow into a TrackingCollector built with index 3.
 */
package com.tormevia.nmg.journey.map.core

private suspend fun MapCoreViewModel.initTracking3() {
    exposureFlow.collect(TrackingCollector(this, 3))
}
