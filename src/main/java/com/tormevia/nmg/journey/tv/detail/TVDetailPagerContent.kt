/*
 * Renders one pager page. It looks up the videos for the tab at that page index, turns them into
 * VideoCardItem cards and passes them to a LazyColumn whose content builder is remembered across
 * recompositions. The builder is rebuilt only when a captured value or the page changes. With
 * empty tabs, an empty group is still started so that the closing endReplaceableGroup stays
 * paired.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import card.VideoCardItem
import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData
import entity.VideoDetail
import entity.VideoItem

class TVDetailPagerContent(
    val tabs: List<SimpleTabData<*>>,
    val videosByTab: MutableState<Map<SimpleTabData<*>, List<VideoItem>>>,
    val currentTab: MutableState<*>,
    val viewModel: TVDetailPresenter,
    val selectedVideo: MutableState<*>,
) : (PagerScope, Int, Composer, Int) -> Any? {
    override fun invoke(p1: PagerScope, page: Int, composer: Composer, p3: Int): Any? {
        if (tabs.isNotEmpty()) {
            composer.startReplaceableGroup(731088282)
            // page must lie within the bounds of tabs, or get throws IndexOutOfBoundsException. A
            // tab that is missing from the map gives an empty list.
            val tab = tabs.get(index = page)
            val pageVideos = videosByTab.value[tabs.get(index = page)] ?: emptyList()
            val tabVideos = videosByTab.value[tab] ?: emptyList()
            val cards = tabVideos.mapTo(ArrayList(tabVideos.size)) {
                // Every video must be a VideoDetail. Any other VideoItem throws
                // ClassCastException.
                val video = it as VideoDetail
                VideoCardItem(video.id, video.thumbnailUrl, video.title)
            }
            // Rebuild the list content when any captured input changed
            val invalid = composer.changedInstance(tabVideos) or composer.changed(currentTab) or
                composer.changedInstance(cards) or composer.changedInstance(viewModel) or
                composer.changedInstance(pageVideos) or composer.changed(selectedVideo) or
                ((((p3 and 0x70) xor 0x30) > 32 && composer.changed(page)) || (p3 and 0x30) == 32)
            var state = composer.rememberedValue()
            if (invalid || state == Composer.Empty) {
                state = TVDetailLazyColumnBuilder(tabVideos, currentTab, cards, viewModel, pageVideos, page, selectedVideo)
                composer.updateRememberedValue(state)
            }
            @Suppress("UNCHECKED_CAST")
            LazyColumn(null, null, null, false, null, null, null, false, state as (LazyListScope) -> Unit, composer, 0, 255)
        } else {
            composer.startReplaceableGroup(728788051)
        }
        composer.endReplaceableGroup()
        return Unit
    }
}
