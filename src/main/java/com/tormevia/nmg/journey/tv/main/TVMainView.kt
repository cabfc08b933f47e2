/*
 * Builds the Video tab in Compose. TVMainView collects three flows from TVMainViewModel and passes
 * the values, with callbacks, to TVMainViewContent. TVMainViewContent stacks the title, the chip
 * row, a divider, and a swipe-to-refresh feed. The feed mixes ListingItem cards with
 * LoadDataStatusModel rows and asks for more whenever a status row has hasMore set. A tap on a
 * chip or a card calls two view-model methods: one acts on the tap and one reports it, with card
 * positions sent one-based.
 */
package com.tormevia.nmg.journey.tv.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import com.quatavia.mobile.design.extensions.impressionModifier
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefresh
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState
import com.tormevia.nmg.journey.widget.LoadDataStatusContent
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import app.card.ListingItem
import app.tvmain.TVItem
import app.tvmain.TvMainTabData
import app.theme.LocalColorsHolder
import app.theme.LocalShapesHolder
import app.theme.LocalTypographyHolder

import hk.gotrip.mobileapp.R

/**
 * The Video tab's category chips in one horizontal row; a tap passes the chip's index and data.
 */
@Composable
fun ChipGroup(
    chipGroupItems: List<TvMainTabData>,
    onTapChip: (Int, TvMainTabData) -> Unit,
) {
    // The theme's spacing sets the row's vertical padding. Its padding sets both the content
    // padding and the gap between chips.
    val shapes = LocalShapesHolder.LocalShapes.current
    LazyRow(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = shapes.spacing.dp),
        contentPadding = PaddingValues(shapes.padding.dp),
        horizontalArrangement = Arrangement.spacedBy(shapes.padding.dp),
    ) {
        // The index is the chip's zero-based position in the list as passed in. Chips have no
        // keys, so their identity follows position.
        itemsIndexed(chipGroupItems) { index, chip ->
            Box(modifier = Modifier.clickable { onTapChip(index, chip) }) {
                ItemCard(chip)
            }
        }
    }
}

/**
 * One chip: the category icon (when it has one) and its name. The text colour defaults to the
 * theme's chip text colour.
 */
@Composable
fun ItemCard(item: TVItem, tabColor: Color = LocalColorsHolder.LocalColors.current.gray80) {
    // The cast throws ClassCastException for any other TVItem. ChipGroup passes only
    // TvMainTabData.
    val tabData = item as TvMainTabData
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp).height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Taking a local copy lets the null check apply to the value that goes to AsyncImage.
        // Without an icon, the row shows only the name.
        val icon = tabData.icon
        if (icon != null) {
            // Previews show the placeholder instead of loading the icon.
            AsyncImage(
                model = icon,
                contentDescription = stringResource(R.string.description),
                modifier = Modifier.size(24.dp),
                placeholder = if (LocalInspectionMode.current) painterResource(R.drawable.placeholder) else null,
                contentScale = ContentScale.Fit,
            )
        }
        Text(tabData.name, color = tabColor, style = LocalTypographyHolder.LocalTypography.current.eleRegular14)
    }
}

/**
 * The tab's title row: the TV icon and the page title.
 */
@Composable
fun VideoPageTitle() {
    val shapes = LocalShapesHolder.LocalShapes.current
    // The bottom padding is left at zero, so the chip row's own vertical padding sets the gap
    // under the title.
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White)
            .padding(start = shapes.padding.dp, top = shapes.padding.dp, end = shapes.padding.dp),
        horizontalArrangement = Arrangement.spacedBy(shapes.spacing.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(R.drawable.ic_tv_player), "image description")
        Text(
            stringResource(R.string.video_page_title),
            color = LocalColorsHolder.LocalColors.current.gray90,
            style = LocalTypographyHolder.LocalTypography.current.eleSemibold18,
        )
    }
}

/**
 * The feed: a card per video and the load status as footer; a footer that says more may follow
 * asks for the next page. A spacer follows every row.
 */
@Composable
fun ItemsList(
    items: List<Any>,
    onLoadMore: () -> Unit,
    onClickCardItem: (Int, ListingItem) -> Unit,
    onClickTagItem: (ListingItem) -> Unit,
    onClickReelItem: (ListingItem) -> Unit,
    onItemImpression: (Int, ListingItem) -> Unit,
) {
    // The index counts every entry of the mixed list, status rows included. Example: in [card,
    // card, status, card], the last card reaches onClickCardItem with index 3, and TVMainView
    // reports it as 4.
    LazyColumn {
        // Entries that are neither ListingItem nor LoadDataStatusModel draw nothing but the
        // spacer.
        itemsIndexed(items) { index, item ->
            when (item) {
                is ListingItem -> Box(
                    modifier = Modifier.clickable { onClickCardItem(index, item) }
                        .impressionModifier("video/${item.id}") { onItemImpression(index, item) }
                ) {
                    // The Box takes the tap on the card and reports impressions under the key
                    // video/<id>. The tag text inside the card has its own clickable, and a tap on
                    // it reaches only onClickTagItem, because the inner clickable handles the tap
                    // first.
                    VideoListingCard(item, onClickTagItem)
                }
                is LoadDataStatusModel -> {
                    // The status row is shown whether or not more data exists. Only hasMore
                    // decides whether it also asks for a page.
                    LoadDataStatusContent(item)
                    // Once per status row shown, not on every recomposition.
                    if (item.hasMore) {
                        LaunchedEffect(item) { onLoadMore() }
                    }
                }
            }
            // Every row gets an 8dp gap below it, status rows included, so the feed also ends with
            // a spacer.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * A video card: the cover at the video's ratio, the headline, and the footnotes; its tag opens
 * the tag's list.
 */
@Composable
private fun VideoListingCard(item: ListingItem, onClickTagItem: (ListingItem) -> Unit) {
    val typography = LocalTypographyHolder.LocalTypography.current
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp, 12.dp)) {
        // The cover fills the width and its height is the width divided by item.ratio. A ratio of
        // 2f on a 320dp card gives 160dp, cropped to fit.
        AsyncImage(
            model = item.imageURL,
            contentDescription = item.headline,
            modifier = Modifier.fillMaxWidth().aspectRatio(item.ratio),
            contentScale = ContentScale.Crop,
        )
        Text(item.headline, style = typography.cardTitle, modifier = Modifier.padding(top = 8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The tag is the only clickable text in the card. A null tag removes both the text and
            // the way into the tag's list.
            item.tag?.let { tag ->
                Text(tag, style = typography.cardContent, modifier = Modifier.clickable { onClickTagItem(item) })
            }
            // This card shows secondFootnote. The tag-list card shows leadingFootnote instead.
            item.secondFootnote?.let { Text(it, style = typography.cardContent) }
        }
    }
}

/**
 * The Video tab, fed by its view model: chips from chipGroupItems, the feed from items, and the
 * swipe state from refreshState.
 */
@Composable
fun TVMainView(viewModel: TVMainViewModel) {
    // chipGroupItems and refreshState are collected without an initial value, which requires them
    // to be StateFlows. items starts as an empty list until its first emission.
    val chipGroupItems by viewModel.chipGroupItems.collectAsState()
    val items by viewModel.items.collectAsState(initial = emptyList())
    val homeRefreshState by viewModel.refreshState.collectAsState()
    // Chip entries that are not TvMainTabData are dropped here, so the index reported to
    // onVideoListingCategoryClick counts only the kept chips. Card clicks and impressions add 1 to
    // the row index before reporting, so the first row, index 0, goes out as position 1.
    TVMainViewContent(
        chipGroupItems = chipGroupItems.filterIsInstance<TvMainTabData>(),
        items = items,
        homeRefreshState = homeRefreshState,
        onLoadMore = TVMainViewLoadMore(viewModel),
        onTapChip = { index, chip ->
            viewModel.onClickTab(chip)
            viewModel.onVideoListingCategoryClick(chip, index)
        },
        onClickCardItem = { index, item ->
            viewModel.onClickCardItem(item)
            viewModel.onVideoListingItemClick(index + 1, item)
        },
        onClickTagItem = { viewModel.onClickTagItem(it) },
        onClickReelItem = { viewModel.onClickReelItem(it) },
        pullToRefresh = { viewModel.pullToRefresh(0) },
        onItemImpression = { index, item -> viewModel.onVideoListingItemImpression(index + 1, item) },
    )
}

/**
 * Title, chips, a divider, and the feed under pull-to-refresh.
 */
@Composable
fun TVMainViewContent(
    chipGroupItems: List<TvMainTabData>,
    items: List<Any>,
    homeRefreshState: SmartSwipeRefreshState,
    onLoadMore: () -> Unit,
    onTapChip: (Int, TvMainTabData) -> Unit,
    onClickCardItem: (Int, ListingItem) -> Unit,
    onClickTagItem: (ListingItem) -> Unit,
    onClickReelItem: (ListingItem) -> Unit,
    pullToRefresh: () -> Unit,
    onItemImpression: (Int, ListingItem) -> Unit,
) {
    // The title and the chips sit outside SmartSwipeRefresh. Only the feed responds to the pull
    // and scrolls, while the chip row stays in place.
    Column {
        VideoPageTitle()
        ChipGroup(chipGroupItems, onTapChip)
        Divider()
        // A pull calls pullToRefresh, and a spinner shows as the header. Whether it is refreshing
        // comes from homeRefreshState, which the view model owns.
        SmartSwipeRefresh(
            onRefresh = { pullToRefresh() },
            state = homeRefreshState,
            headerIndicator = { CircularProgressIndicator() },
        ) {
            ItemsList(items, onLoadMore, onClickCardItem, onClickTagItem, onClickReelItem, onItemImpression)
        }
    }
}
