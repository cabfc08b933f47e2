/*
 * Keeps the view-tracking event for index 0 or below. Any positive index yields null.
 */
package com.tormevia.nmg.journey.tv.detail

import video.detail.VideoDetailViewTracking

suspend fun VideoDetailViewTracking.keepFirstVideoDetailView(index: Int): VideoDetailViewTracking? {
    return when {
        index > 0 -> null
        else -> this
    }
}
