/*
 * Renders a tag's videos in one lazy column. ItemContentLambda draws each row. The last row, once
 * composed, asks for the next page, and an optional status row closes the list. TVListItemCard
 * draws a single card from a ListingItem: the cropped cover, the headline, and a row holding the
 * tag and the leading footnote.
 */
package com.tormevia.nmg.journey.tv.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.card.ListingItem
import app.theme.LocalTypographyHolder.LocalTypography
import coil.compose.AsyncImage
import com.tormevia.nmg.journey.widget.LoadDataStatusContent
import com.tormevia.nmg.journey.widget.LoadDataStatusModel

/**
 * The source form of the list content (TVListItemsContent): a row per video (ItemContentLambda), then the load
 * status when there is one; the last row, once shown, asks for the next page.
 */
@Composable
fun TVListItems(
    items: List<ListingItem>,
    onClickCardItem: (Int, ListingItem) -> Unit,
    onItemImpression: (Int, ListingItem) -> Unit,
    loadStatus: LoadDataStatusModel?,
    onLoadMore: () -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Each row gets its key from a lambda that returns the item's id. Its content type comes
        // from ItemsContentTypeLambda.
        items(items.size, ItemsKeyLambda({ _, item -> item.id }, items), ItemsContentTypeLambda(items)) { index ->
            ItemContentLambda(items, onClickCardItem, onItemImpression, index)
            // The effect is keyed on the list size, so it fires once per size. Example: when a
            // page grows the list from 20 to 40, the new last row, index 39, asks again, but
            // scrolling back onto it does not. An empty list has no last row and never asks.
            if (index == items.lastIndex) LaunchedEffect(items.size) { onLoadMore() }
        }
        // The status row appears only when loadStatus is non-null, and it always comes after every
        // video row.
        loadStatus?.let { item { LoadDataStatusContent(it) } }
    }
}

/** A video's card: the cover at its ratio, the headline, the publish time and the category. */
@Composable
fun TVListItemCard(item: ListingItem) {
    val typography = LocalTypography.current
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp, 12.dp)) {
        // The cover fills the width and its height follows item.ratio. With a ratio of 1.5f, a
        // 300dp-wide card gets a 200dp-tall image that is cropped to fit.
        AsyncImage(
            model = item.imageURL,
            contentDescription = item.headline,
            modifier = Modifier.fillMaxWidth().aspectRatio(item.ratio),
            contentScale = ContentScale.Crop,
        )
        Text(item.headline, style = typography.cardTitle, modifier = Modifier.padding(top = 8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each text is left out when it is null. If both are null, the row is empty.
            item.tag?.let { Text(it, style = typography.cardContent) }
            item.leadingFootnote?.let { Text(it, style = typography.cardContent) }
        }
    }
}
