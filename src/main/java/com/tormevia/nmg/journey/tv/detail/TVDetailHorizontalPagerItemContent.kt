/*
 * Renders one entry of the detail pager, followed by a thin divider. In card mode the video
 * becomes a TVMainItem; otherwise it becomes a clickable VideoCard. Callbacks are remembered
 * against what they capture, so they are rebuilt only when those inputs change.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.facebook.appevents.cloudbridge.c_2
import com.tormevia.nmg.journey.tv.list.ItemCallbackFunction
import com.tormevia.nmg.journey.tv.main.item.TVMainItem
import kotlin.reflect.v_2
import model.VideoDetail
import model.VideoItem
import app.theme.LocalColorsHolder
import videocard.VideoCardItem
import videocardui.VideoCard

@Composable
fun LazyItemScope.TVDetailHorizontalPagerItemContent(
    items: List<Any?>,
    isCardMode: State<Boolean>,
    itemsInlined: List<Any?>,
    viewModel: TVDetailHost,
    dataList: List<Any?>,
    indexPage: Int,
    currentItem: State<Pair<Int, Any?>>,
    index: Int
) {
    // Items must be VideoDetail instances, since the code casts them to VideoItem here and to
    // VideoDetail below; any other type throws ClassCastException.
    val item = items[index] as VideoItem
    if (isCardMode.value) {
        item as VideoDetail
        val mainItem = TVMainItem(item.imageUrl, item.id, itemsInlined)
        // The keys match the captured values, so a new list or index gives a fresh callback.
        val callback = remember(viewModel, index, dataList) {
            ItemCallbackFunction(viewModel, index, dataList, 2)
        }
        v_2.a(mainItem, callback)
    } else {
        val clickAction = remember(viewModel, index, dataList, item) {
            VideoItemClickAction(viewModel, index, dataList, item)
        }
        Box(modifier = Modifier.clickable(onClick = clickAction)) {
            item as VideoDetail
            val cardItem = VideoCardItem(item.id, item.title, item.imageUrl)
            // The card plays only when it is the current item on the first page; for example,
            // index 3 with current item (3, x) plays on page 0 but not on page 1.
            val isPlaying = currentItem.value.first == index && indexPage == 0
            val cardAction = remember(viewModel, index) {
                VideoCardAction(viewModel, index)
            }
            VideoCard(cardItem, isPlaying, null, cardAction, c_2.i(item.duration))
        }
    }
    // The divider is drawn in both modes, 0.5 dp high across the full width.
    Box(
        Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(LocalColorsHolder.current.dividerBackground, RectangleShape)
    )
}
