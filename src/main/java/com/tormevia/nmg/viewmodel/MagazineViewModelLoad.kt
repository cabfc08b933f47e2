package com.tormevia.nmg.viewmodel

import android.util.Log
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.MagazineDownloader

/**
 * The load that MagazineViewModel.startRefresh launches: the subscription state, then the issues,
 * each marked DOWNLOADED when its downloadTaskId is among the downloader's finished folders.
 */
suspend fun MagazineViewModel.loadMagazines() {
    var subscribed = false
    try {
        // Subscription is checked only when a non-empty login token exists.
        if (!NmgApplication.getInstance().appPreferences().accessToken.isNullOrEmpty()) {
            subscribed = events.getUserInfo("0", null).has_valid_subscription
        }
    } catch (e: Exception) {
        // without user info the subscription counts as not valid
    }
    // Set before the issues load, so the subscription state is published even if that request
    // fails.
    isSubscribed.value = subscribed
    try {
        // A null downloader throws here and is logged like a failed request, leaving the previous
        // list.
        val downloadedIds = MagazineDownloader.getInstance()!!.listDownloaded()
        val list = events.getMagazineList().map {
            MagazineWrapper(it, DownloadState().apply {
                if (it.downloadTaskId in downloadedIds) state = DownloadState.State.DOWNLOADED
            })
        }
        items.value = list
        showEmpty.value = list.isEmpty()
    } catch (e: Exception) {
        Log.e("MagazineViewModel", e.toString())
    }
    // Reached after either outcome, so the refresh indicator always stops.
    refreshing.value = false
}
