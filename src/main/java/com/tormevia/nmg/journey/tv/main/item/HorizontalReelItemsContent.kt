/*
 * Builds the per-index content for a lazy horizontal reel. Each index looks up its listing item
 * and wraps it in a clickable box that reports that item. The box draws a reel image around the
 * section content. An index outside items throws.
 */
package com.tormevia.nmg.journey.tv.main.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.quatavia.mobile.design.widgets.reel.ReelImage
import com.tormevia.nmg.journey.tv.main.TvMainSectionContent
import app.card.ListingItem

fun HorizontalReelItemsContent(
    items: List<ListingItem>,
    onClickItem: (item: ListingItem) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    Box(modifier = Modifier.clickable(
        onClick = { onClickItem(item) },
    )) {
        ReelImage(item) {
            TvMainSectionContent(item, 1).invoke(this, currentComposer, 0)
        }
    }
}
