package com.tormevia.nmg.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.Job

class VideoDetailListViewModel : BaseViewModel() {
    private val repository = RepositoryImp()
    val videos = MutableLiveData<List<VideoData>>()

    var page: Int = 0
    var playlistId: Int = -1

    private var isLoading = false
    var isRefreshing = false

    private var job: Job? = null

    fun load() {
        //防止重复加载
        if (isLoading) {
            return
        }

        isLoading = true
        job = launchUI {
            repository.getVideoByPlayList(page, playlistId).let {
                isLoading = false
                isRefreshing = false

                (videos.value ?: listOf()).toMutableList().apply {
                    addAll(it.data)
                }.let {
                    videos.postValue(it)
                }

                // Page advances by non-ad items only, so ads in a response do not shift the next
                // offset.
                page += it.data.filter { it.item_type != "ad" }.size
            }
        }
    }

    fun refresh() {
        isRefreshing = true
        videos.postValue(listOf())
        // Cancels an in-flight load so its results are not appended after the list is cleared.
        job?.cancel()

        page = 0
        launchUI {
            repository.getVideoByPlayList(page, playlistId).let {
                isLoading = false
                isRefreshing = false
                (videos.value ?: listOf()).toMutableList().apply {
                    addAll(it.data)
                }.let {
                    videos.postValue(it)
                }

                page += it.data.filter { it.item_type != "ad" }.size
            }
        }
    }

    fun changePlaylist(id: Int) {
        if (playlistId == id) return

        playlistId = id
        isRefreshing = true
        // Cleared so a later load is not blocked by a load cancelled for the previous playlist.
        isLoading = false
        videos.postValue(listOf())
        refresh()
    }
}
