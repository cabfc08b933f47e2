/*
 * Draws one row of a lazy list: the item at the given index inside a box that handles clicks and
 * reports impressions, followed by a thin full-width divider.
 */
package com.tormevia.nmg.journey.tv.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quatavia.mobile.design.extensions.impressionModifier
import app.card.ListingItem
import app.theme.LocalColorsHolder.LocalColors

@Composable
fun LazyItemScope.ItemContentLambda(
    items: List<ListingItem>,
    onClickCardItem: (Int, ListingItem) -> Unit,
    onItemImpression: (Int, ListingItem) -> Unit,
    index: Int
) {
    // The index must lie within items, or this lookup throws.
    val item = items[index]
    val itemModifier = Modifier.clickable { onClickCardItem(index, item) }
    // The impression key is the headline and id joined by a slash, so headline News with id 42
    // gives News/42. Both callbacks receive the same index and item.
    val impressionModifier = itemModifier.impressionModifier(item.headline + "/" + item.id) { onItemImpression(index, item) }
    Box(modifier = impressionModifier) {
        TVListItemCard(item)
    }
    Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(LocalColors.current.gray10))
}
