/*
 * Keeps a growing video list for one playlist tab, built from getVideoByPlayList responses.
 * loadMore appends the next batch, refresh cancels the running request and reloads from offset 0,
 * and selectTab switches tabs by calling refresh. All three share page, the tab id and the busy
 * flags, and job holds only the latest launch.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.Job

class VideoDetailListViewModel : BaseViewModel() {
    private val repository = RepositoryImp()
    val list = MutableLiveData<List<VideoData>>()

    var page: Int = 0
    /**
     * Holds the selected tab id, which both requests send; -1 means no tab has been chosen yet.
     */
    var lastLoadedPage: Int = -1

    var isLoadingMore = false
    var isRefreshing = false

    private var job: Job? = null

    fun loadMore() {
        //防止重复加载
        if (isLoadingMore) {
            return
        }

        isLoadingMore = true
        job = launchUI {
            repository.getVideoByPlayList(page, lastLoadedPage).let {
                isLoadingMore = false
                isRefreshing = false

                (list.value ?: listOf()).toMutableList().apply {
                    addAll(it.data.orEmpty())
                }.let {
                    list.postValue(it)
                }

                // page counts non-ad items, not pages: a response of 10 items with 2 of type "ad"
                // moves it forward by 8.
                page += it.data.orEmpty().filter { it.item_type != "ad" }.size
            }
        }
    }

    fun refresh() {
        isRefreshing = true
        list.postValue(listOf())
        // Cancelling here stops a loadMore that is still running from appending the old results
        // after the reset.
        job?.cancel()

        page = 0
        job = launchUI {
            repository.getVideoByPlayList(page, lastLoadedPage).let {
                isLoadingMore = false
                isRefreshing = false
                (list.value ?: listOf()).toMutableList().apply {
                    addAll(it.data.orEmpty())
                }.let {
                    list.postValue(it)
                }

                page += it.data.orEmpty().filter { it.item_type != "ad" }.size
            }
        }
    }

    fun selectTab(id: Int) {
        // Picking the tab that is already shown keeps its list instead of reloading.
        if (lastLoadedPage == id) return

        lastLoadedPage = id
        isRefreshing = true
        isLoadingMore = false
        list.postValue(listOf())
        refresh()
    }
}
