/*
 * Collects tabSelectionFlow into TVDetailEventCollector with argument 3 until that flow completes.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.collectTabSelection() {
    tabSelectionFlow.collect(TVDetailEventCollector(this, 3))
}
