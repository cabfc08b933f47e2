/*
 * Loads one video's detail page and spreads it over the view model's flows: the video, its liked
 * reaction, the tabs, the item list and the selected index, then marks loading completed. A
 * missing page emits on the empty flow instead.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.journey.tv.detail.tracking.TrackerLoadingState
import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData
import video.Reaction
import video.VideoDetail

class VideoDetailPageMainJob(
    private val viewModel: TVDetailViewModel,
    private val videoId: Int
) {
    suspend fun run() {
        viewModel.loadingFlow.emit(Unit)
        // If the page is missing, this Loading state stays in place; only the found path sets
        // Completed.
        viewModel.loadingState.value = TrackerLoadingState.Loading
        viewModel.dataSource.getVideoDetailPage(videoId.toString())?.let {
            // Emit main detail
            viewModel.videoFlow.emit(it)
            viewModel.detailFlow.emit(Unit)
            viewModel.reactionFlow.emit(Reaction((it as VideoDetail).isLiked))
            // Emit tab info
            it.section?.let { section ->
                viewModel.tabsFlow.emit(
                    listOf(
                        SimpleTabData(section.name),
                        SimpleTabData("最新影片")
                    )
                )
            }
            // Emit list
            val l = it.videoList
            if (l != null) {
                if (l.isNotEmpty()) {
                    viewModel.itemsFlow.emit(ArrayList(l))
                    val current = it.id
                    // Index of the page's own video in its list; -1 if it is absent, e.g. id 7 not
                    // in the list.
                    val cur = l.indexOfFirst { item -> (item as VideoDetail).id == current }
                    Pair(cur, it).let { pair -> viewModel.selectedFlow.emit(pair) }
                }
            }
            // Default status completed
            viewModel.loadingState.emit(TrackerLoadingState.Completed)
        } ?: viewModel.emptyFlow.emit(Unit)
    }
}
