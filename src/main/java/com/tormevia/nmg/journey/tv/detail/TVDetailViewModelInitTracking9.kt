/*
 * Collects every value of videoDetailEvents into a TVDetailEventCollector, with no combining.
 */
package com.tormevia.nmg.journey.tv.detail

internal suspend fun TVDetailViewModel.runInitTracking9() {
    videoDetailEvents.collect(TVDetailEventCollector(this, 13))
}
