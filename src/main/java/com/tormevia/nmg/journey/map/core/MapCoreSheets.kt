/*
 * Draws the map's bottom sheets as MapCoreActivity extensions that read mapViewModel flows. Taps
 * on banners, chips, rows and close buttons call back into mapViewModel, and several run in the
 * activity's lifecycleScope, invoking what the view model returns. SheetHeader and RestaurantRow
 * are the shared header and row of the list sheets. MapCoreCampaignContent draws a list's button
 * image or, without one, a colour dot.
 */
package com.tormevia.nmg.journey.map.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.model.MapCampaignChipItemVisibility
import com.tormevia.nmg.model.MapCampaignListItemDTO
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.launch

/**
 * The campaign's banner sheet: the cover's caption and description (a tap opens the cover's link), above the chips
 * of the campaign's visible lists.
 */
@Composable
fun MapCoreActivity.MapCoreBannerSheet() {
    // Four flows feed this sheet; any emission recomposes it.
    val banner by mapViewModel.bannerData.collectAsState()
    val bannerVisible by mapViewModel.bannerVisibleFlow.collectAsState()
    val sheetType by mapViewModel.bottomSheetType.collectAsState()
    val lists by mapViewModel.campaignListItems.collectAsState()
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        // A null banner skips the caption, but the chips below still draw.
        banner?.let { data ->
            Column(
                Modifier.fillMaxWidth().clickable { mapViewModel.onClickMapCampaignBanner(data.redirectUrl) }
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(data.title, color = Color(0xFFFF5900), fontSize = 18.sp, fontWeight = FontWeight.Black)
                Text(data.content, color = Color.Black, fontSize = 14.sp)
            }
        }
        // Only lists whose visibility is VISIBLE become chips.
        MapCoreBottomSheetContent(bannerVisible, sheetType, lists.filter { it.visibility == MapCampaignChipItemVisibility.VISIBLE })
    }
}

/** The chips of the campaign's lists, while the banner shows; a chip's tap opens its list. */
@Composable
fun MapCoreActivity.MapCoreBottomSheetContent(bannerVisible: Boolean, sheetType: MapBottomSheetType, items: List<CampaignListItem>) {
    // Draws nothing unless the banner is visible or the sheet type is Banner. For example,
    // bannerVisible false with type RestaurantList gives no chips.
    if (!bannerVisible && sheetType != MapBottomSheetType.Banner) return
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The chip label uses displayListName, falling back to name.
        items.forEach { item ->
            Text(
                item.dto.displayListName ?: item.dto.name,
                Modifier.clip(RoundedCornerShape(16.dp)).background(Color(0xFFFFE6D9))
                    .clickable { lifecycleScope.launch { mapViewModel.onClickMapTag(CampaignListItemWrapper(item.dto))() } }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.Black,
                fontSize = 14.sp,
            )
        }
    }
}

/** The selected list's button image; with none, a dot in the list's selected pin colour. */
@Composable
fun MapCoreCampaignContent(item: MapCampaignListItemDTO?) {
    // A null list draws nothing.
    item ?: return
    val image = item.listBtnImage
    if (image != null) {
        AsyncImage(model = image, contentDescription = item.name, modifier = Modifier.size(40.dp))
    } else {
        // parseColor throws on a string it cannot parse, so the selected theme's themeColor must
        // be a valid colour such as #RRGGBB.
        Box(Modifier.size(24.dp).background(Color(android.graphics.Color.parseColor(item.mapTheme.selectedTheme.themeColor)), CircleShape))
    }
}

/** A sheet's top row: its leading content and title, and the close button. */
@Composable
private fun SheetHeader(title: String, onClose: () -> Unit, leading: @Composable () -> Unit = {}) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The leading content sits before the title, for example a list's image or dot.
        leading()
        // weight(1f) lets the title take the free width, pushing the close image to the end.
        Text(title, Modifier.weight(1f).padding(horizontal = 8.dp), color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Image(
            painterResource(R.drawable.map_campaign_close),
            contentDescription = stringResource(R.string.map_campaign_close),
            modifier = Modifier.size(30.dp).clickable { onClose() },
        )
    }
}

/** A restaurant row: its name and address. */
@Composable
private fun RestaurantRow(title: String?, address: String?, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area also takes taps.
    Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 8.dp)) {
        // A null title shows as an empty line to keep the row's layout.
        Text(title ?: "", color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // A null address adds no second line.
        address?.let { Text(it, color = Color.DarkGray, fontSize = 12.sp) }
    }
}

/** A list's sheet: its image and description, and its restaurants (a tap opens one's sheet). */
@Composable
fun MapCoreActivity.MapCoreCategoryListSheet() {
    val selected by mapViewModel.selectedCampaignItem.collectAsState()
    val restaurants by mapViewModel.clusterListItems.collectAsState()
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        // Null while no list is selected, and the header then falls back to an empty title.
        val list = selected?.campaign
        // The title is the list's listingDescription, then its name, then empty.
        SheetHeader(list?.listingDescription ?: list?.name ?: "", { mapViewModel.closeCategoryListView() }) { MapCoreCampaignContent(list) }
        restaurants.forEach { pin ->
            RestaurantRow(pin.title, pin.address) { mapViewModel.onClusterItemClick(ClusterItemWrapper(pin).toClusterItem()) }
        }
    }
}

/** The sheet of a cluster's restaurants (a tap opens one's sheet). */
@Composable
fun MapCoreActivity.MapCoreRestaurantListSheet() {
    val restaurants by mapViewModel.restaurantListFlow.collectAsState()
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        SheetHeader("", { mapViewModel.closeRestaurantListView() })
        // A null list shows no rows. The row's index goes to the view model with the item, and the
        // returned value is invoked in the coroutine.
        restaurants.orEmpty().forEachIndexed { index, item ->
            RestaurantRow(item.title, item.address) { lifecycleScope.launch { mapViewModel.onClickRestaurantListItem(index, item)() } }
        }
    }
}
