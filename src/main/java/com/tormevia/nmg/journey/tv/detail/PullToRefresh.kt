/*
 * Reloads a video's detail page and republishes it to the view model's detail, tab, list and
 * selection states, between refreshSignal and refreshDoneSignal.
 */
package com.tormevia.nmg.journey.tv.detail

import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData

internal suspend fun TVDetailViewModel.pullToRefresh(videoId: Int) {
    this.refreshSignal.emit(Unit)
    val videoDetail = this.dataSource.getVideoDetailPageMain(videoId.toString())
    // A null detail skips every state update, but refreshDoneSignal still fires.
    videoDetail?.let {
        this.videoDetailState.emit(videoDetail)
        it.category?.firstOrNull()?.let { category ->
            val menus = mutableListOf(SimpleTabData(category.name), SimpleTabData("最新影片"))
            this.tabsState.emit(menus)
        }
        val categoryVideos = it.categoryVideos
        if (!categoryVideos.isNullOrEmpty()) {
            this.videoListState.emit(ArrayList(categoryVideos))
            // Index is -1 if the current video is absent; e.g. ids [5, 9, 12] with current id 9
            // gives index 1.
            this.selectedIndexState.emit(Pair(categoryVideos.indexOfFirst { video ->
                video.id == it.id
            }, it))
        }
    }
    this.refreshDoneSignal.emit(Unit)
}
