/*
 * Passes a view-tracking event through only when the loading state is Completed. Any other state
 * yields null.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.journey.tv.detail.tracking.TrackerLoadingState
import video.detail.VideoDetailViewTracking

suspend fun VideoDetailViewTracking.keepCompletedVideoDetailView(loadingState: TrackerLoadingState): VideoDetailViewTracking? {
    return when (loadingState) {
        TrackerLoadingState.Completed -> this
        else -> null
    }
}
