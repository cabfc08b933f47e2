/*
 * Fetches a play-list wrapper from ApiService inside uiCatching, caches a non-empty play list with
 * its fetch time in PlayListCache, and passes the featured video to data.
 */
package com.tormevia.nmg.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.model.PlayList
import com.tormevia.nmg.net.ApiService
import com.tormevia.nmg.utils.PlayListCache

/**
 * Loads the play lists and the featured video for the home video tab.
 */
class HomeTabVideoViewModel : SettingViewModel(0) {

    val api = ApiService()

    /** Holds the featured video. */
    val data: MutableLiveData<Any> by lazy { MutableLiveData() }

    fun loadData() {
        uiCatching {
            val wrapper = api.fetchPlayListWrapper()

            val playlist: List<PlayList>? = wrapper.playlist
            // A null or empty play list leaves the existing cache and its timestamp untouched.
            if (!playlist.isNullOrEmpty()) {
                PlayListCache.playList = playlist
                PlayListCache.timestamp = System.currentTimeMillis()
            }

            // Without a featured video this throws within uiCatching and data is not touched.
            wrapper.featured_video
                ?.also { data.j(it) }
                ?: throw RuntimeException("no video found")
        }
    }
}
