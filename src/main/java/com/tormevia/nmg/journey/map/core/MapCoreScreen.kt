/*
 * Builds the map screen as MapCoreActivity extensions, reading state from mapViewModel flows
 * through collectAsState so each emission recomposes. Marker taps and pin selection go back into
 * mapViewModel. The bottomSheetType flow decides which sheet sits below the map, and the
 * restaurant sheet also reads votingViewModel's voting status.
 */
package com.tormevia.nmg.journey.map.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.theme.AppTheme
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.quatavia.mobile.design.widgets.dining.DiningRestaurantDetail
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.journey.map.voting.datatype.isVotingItemOptionIdVoted
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.launch

/**
 * The map screen: a 49 dp header with the back button and the title, above the map with the
 * campaign's pins; tapping a pin selects it as a tap on its map marker does. Below, the sheet on top of the stack:
 * the banner with the lists' chips, a list's restaurants, a cluster's restaurants or a restaurant's detail.
 */
@Composable
fun MapCoreActivity.MapCoreScreen() {
    // Each value below is a State delegate, so reading it subscribes this composable to that flow.
    val cameraPositionState by mapViewModel.cameraPositionFlow.collectAsState()
    val pins by mapViewModel.pinsFlow.collectAsState()
    val selected by mapViewModel.navigationEvents.collectAsState()
    val sheetType by mapViewModel.bottomSheetType.collectAsState()
    // Keyed on the activity, so mapViewModel.onCreate runs once when the screen enters composition
    // and again only if the key changes.
    LaunchedEffect(this) { mapViewModel.onCreate(this@MapCoreScreen) }
    AppTheme {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.fillMaxWidth().height(49.dp).background(Color.White)) {
                // Back closes the whole activity rather than popping a sheet.
                IconButton(onClick = { finish() }, modifier = Modifier.align(Alignment.CenterStart).size(30.dp)) {
                    MapCoreActivityIconLambda()
                }
                Text(
                    "美食地圖",
                    Modifier.align(Alignment.BottomCenter).padding(bottom = 11.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // weight(1f) gives the map all the height left between the 49 dp header and the sheet.
            GoogleMap(
                modifier = Modifier.fillMaxWidth().weight(1f),
                cameraPositionState = cameraPositionState,
                onMapLoaded = { mapViewModel.onMapReady() },
            ) {
                // Every pin becomes a marker, rebuilt from the current list on each recomposition.
                for (pin in pins) {
                    val item = ClusterItemWrapper(pin).toClusterItem()
                    // Returning true from onClick consumes the tap, so the map skips its default
                    // camera move and info window.
                    Marker(
                        state = MarkerState(position = item.position),
                        title = pin.title,
                        snippet = pin.address,
                        onClick = {
                            mapViewModel.onClusterItemClick(item)
                            true
                        },
                    )
                }
            }
            // Detail with no selected restaurant draws no sheet. Banner and any other type fall
            // through to the banner sheet.
            when (sheetType) {
                MapBottomSheetType.Detail -> selected?.let { MapCoreRestaurantSheet(it) }
                MapBottomSheetType.CategoryList -> MapCoreCategoryListSheet()
                MapBottomSheetType.RestaurantList -> MapCoreRestaurantListSheet()
                else -> MapCoreBannerSheet()
            }
        }
    }
}

/**
 * The selected restaurant's sheet: its detail, tags and related articles (a tap opens the article's link), and the voting
 * button of its voting item, which shows "voted" once the user's vote for it is counted.
 */
@Composable
fun MapCoreActivity.MapCoreRestaurantSheet(detail: DiningRestaurantDetail) {
    // Collected here so the button label updates when the vote state changes.
    val votes by votingViewModel.votingStatusFlow.collectAsState()
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(detail.title, Modifier.weight(1f), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Image(
                painterResource(R.drawable.map_campaign_close),
                contentDescription = stringResource(R.string.map_campaign_close),
                modifier = Modifier.size(30.dp).clickable { mapViewModel.closeRestaurantView() },
            )
        }
        // listOfNotNull drops missing fields. Tags ["Dim sum", "Cafe"] give the line "Dim sum ·
        // Cafe", and an empty tag list still adds an empty line.
        for (line in listOfNotNull(detail.address, detail.tel, detail.openings, detail.tags?.joinToString(" · "))) {
            Text(line, color = Color.DarkGray, fontSize = 12.sp)
        }
        // A null list shows no articles. The tap calls onClickRelatedArticleItem in the activity's
        // lifecycleScope and invokes what it returns inside that coroutine.
        detail.relatedArticleList?.forEach { article ->
            Text(
                article.title,
                Modifier.clickable { lifecycleScope.launch { mapViewModel.onClickRelatedArticleItem(article)() } }
                    .padding(vertical = 6.dp),
                color = Color(0xFF1565C0),
                fontSize = 14.sp,
            )
        }
        val campaignKey = detail.campaignId
        val optionId = detail.votingItemOptionId
        // The vote button appears only when both the campaign id and the option id are present.
        if (campaignKey != null && optionId != null) {
            // The map view model is told first, then the voting view model gets the option and
            // campaign.
            Button(onClick = {
                mapViewModel.onClickVotingButton()
                votingViewModel.onClickVotingButton(optionId, campaignKey)
            }) {
                // Shows "voted" when the collected status marks this option voted in this
                // campaign, and "vote" otherwise.
                Text(stringResource(if (votes.isVotingItemOptionIdVoted(campaignKey, optionId)) R.string.voted else R.string.vote))
            }
        }
    }
}
