/*
 * Collects trackingFlow into TVDetailEventCollector with argument 4 until that flow completes.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.collectTrackingState() {
    trackingFlow.collect(TVDetailEventCollector(this, 4))
}
