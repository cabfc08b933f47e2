package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.utils.ElapsedTimer
import kotlinx.coroutines.Job

/**
 * Loads the play lists and the featured video of the home video tab: the play lists refresh the
 * shared play-list cache, and the featured video is posted to tabs.
 */
fun HomeTabVideoViewModel.loadFeaturedVideo(): Job = launchRequest {
    // A failing request throws before anything is cached or posted.
    val wrapper = repository.getPlayList()
    val playlist = wrapper.playlist
    // An empty or missing list keeps the previously cached play lists and their timestamp.
    if (!playlist.isNullOrEmpty()) {
        ElapsedTimer.cachedItems = playlist
        // The timestamp moves only with a fresh non-empty list, so it dates the cached play lists.
        ElapsedTimer.startTimeMillis = System.currentTimeMillis()
    }
    // Without a featured video the error goes to exceptionLiveData; the play lists stay cached.
    getTabs().postValue(wrapper.featured_video ?: throw RuntimeException("no video found"))
}
