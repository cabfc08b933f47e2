/*
 * Fills the LazyColumn for one pager page. It declares one item for each entry in tabs, and both
 * the content type and the item content are built from the captured state, so every item sees the
 * same cards, presenter and selection state.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import card.VideoCardItem
import entity.VideoItem

class TVDetailLazyColumnBuilder(
    val tabs: List<VideoItem>,
    val videosByTab: MutableState<*>,
    val items: ArrayList<VideoCardItem>,
    val viewModel: TVDetailPresenter,
    val videos: List<VideoItem>,
    val page: Int,
    val selectedVideo: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val lazyColumn = p1
        val size = tabs.size
        val contentType = `TVDetailHorizontalPagerKt$TVDetailHorizontalPager$lambda$9$lambda$8$lambda$7$$inlined$itemsIndexed$default$2`(tabs)
        val itemContent = `TVDetailHorizontalPagerKt$TVDetailHorizontalPager$lambda$9$lambda$8$lambda$7$$inlined$itemsIndexed$default$3`(
            tabs, videosByTab, items, viewModel, videos, page, selectedVideo
        )
        // With a null key, items are identified by their position.
        lazyColumn.items(size, null, contentType, composableLambdaInstance(-1091073711, true, itemContent))
    }
}
