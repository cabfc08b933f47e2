/*
 * Collects stateFlow into TVDetailEventCollector with argument 5, suspending while stateFlow
 * emits.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.collectState() {
    stateFlow.collect(TVDetailEventCollector(this, 5))
}
