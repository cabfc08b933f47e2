/*
 * Counts roughly one tick per second and, on each tick, saves the current video's path, title and
 * count to preferences.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.utils.AppPreferences
import kotlinx.coroutines.delay
import video.detail.VideoDetailRetention

private suspend fun TVDetailViewModel.sessionCountStart() {
    delay(1000L)
    // Runs until the coroutine is cancelled; each delay is a cancellation point.
    while (true) {
        this.sessionCount += 1
        // With no loaded detail the count still rises but nothing is saved; id 42 gives path
        // "/video/42".
        videoDetailState.value?.let {
            val cacheData = VideoDetailRetention(
                path = String.format("/video/%s", it.id.toString()),
                name = it.title,
                count = this.sessionCount
            )
            (preferences as AppPreferences).setVideoDetailRetentionCache(cacheData)
        }
        delay(1000L)
    }
}
