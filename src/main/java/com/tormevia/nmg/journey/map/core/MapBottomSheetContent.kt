/*
 * Draws four bottom sheets (banner, category list, restaurant detail, restaurant list) stacked in
 * one full-size Box at bottom center. Every input comes from MutableState objects owned by the
 * caller, so reading their values here makes this content recompose when they change.
 * sheetTypeState picks which sheet gets real size, and the others stay composed but collapsed to
 * zero height. Each sheet takes its status flow from activity.mapViewModel and gets handlers built
 * from activity and a fixed integer. The class is itself the composable lambda, called by the
 * Compose runtime with a Composer and change flags.
 */
package com.tormevia.nmg.journey.map.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.quatavia.mobile.design.widgets.dining.DiningMarker
import com.quatavia.mobile.design.widgets.dining.DiningRestaurantDetail
import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerData
import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerView
import com.quatavia.mobile.design.widgets.dining.MapCampaignCategoryListView
import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantListView
import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantView
import common.AppUtils
import kotlinx.coroutines.CoroutineScope

class MapBottomSheetContent(
    // Passed in by the caller but not read by this content.
    coroutineScope: CoroutineScope,
    unusedState: MutableState<*>,
    private val sheetTypeState: MutableState<MapBottomSheetType?>,
    private val bannerState: MutableState<MapCampaignBannerData?>,
    private val activity: MapCoreActivity,
    private val elevation: Float,
    private val categoryState: MutableState<DiningMarker?>,
    private val optionsState: MutableState<*>,
    private val campaignState: MutableState<DiningRestaurantDetail?>,
    private val votingOptionsState: MutableState<List<*>?>,
    private val loadingState: MutableState<Boolean>,
    private val promoState: MutableState<*>,
    private val restaurantListState: MutableState<MapCampaignListHolder?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Children share one Box, so later sheets draw over earlier ones: the banner is
            // lowest, then the category list and the detail sheet, with the restaurant list on
            // top.
            Box(modifier = Modifier.Companion.fillMaxSize()) {
                // The banner is the only sheet that fills width rather than the whole size, so it
                // keeps its content's height. For example, with sheetTypeState set to Detail, this
                // box gets height 0 while the detail box fills the screen.
                Box(
                    modifier = (if (sheetTypeState.value == MapBottomSheetType.Banner) Modifier.Companion.fillMaxWidth() else Modifier.Companion.height(0.dp))
                        .align(Alignment.BottomCenter),
                ) {
                    // Nothing is composed in the banner slot while bannerState is null, even if
                    // the sheet type is Banner.
                    bannerState.value?.let {
                        val viewModel: MapCoreViewModel = activity.mapViewModel
                        val bannerSheetFlow = viewModel.bannerSheetFlow
                        // Each handler below is remembered with activity as key, so recomposition
                        // reuses the same instance and builds a new one only when a different
                        // activity is passed; the integer given with activity is fixed per slot.
                        MapCampaignBannerView(
                            data = it,
                            elevation = elevation,
                            onClose = remember(
                                activity,
                            ) { MapCoreCallbackHandler(activity, 3) },
                            votingStatusFlow = bannerSheetFlow,
                            onBrowseClick = remember(
                                activity,
                            ) { MapCoreCallbackHandler(activity, 0) },
                        )
                    }
                }
                // The category sheet exists only while a category marker is held in categoryState,
                // and its details wrap optionsState with a fixed 0.
                categoryState.value?.let {
                    Box(
                        modifier = (if (sheetTypeState.value == MapBottomSheetType.CategoryList) Modifier.Companion.fillMaxSize() else Modifier.Companion.height(
                            0.dp
                        )).align(Alignment.BottomCenter),
                    ) {
                        val viewModel: MapCoreViewModel = activity.mapViewModel
                        val categoryListSheetFlow = viewModel.categoryListSheetFlow
                        MapCampaignCategoryListView(
                            details = MapCoreCampaignContent(optionsState, 0),
                            selectedCategory = it,
                            elevation = elevation,
                            onClose = remember(
                                activity,
                            ) { MapCoreCloseAction(activity, 0) },
                            onCategoryClick = remember(
                                activity,
                            ) { MapCoreEventHandler(activity, 2) },
                            votingStatusFlow = categoryListSheetFlow,
                        )
                    }
                }
                // Unlike the other sheets, the detail box is always composed, so
                // MapCampaignRestaurantView also receives a null restaurant when campaignState is
                // empty.
                Box(
                    modifier = (if (sheetTypeState.value == MapBottomSheetType.Detail) Modifier.Companion.fillMaxSize() else Modifier.Companion.height(0.dp))
                        .align(Alignment.BottomCenter),
                ) {
                    // Both ids are null when no detail is set; they go to AppUtils.isVotingEnabled
                    // together with the current voting options.
                    val campaignId = campaignState.value?.campaignId
                    val isVotingEnabled = AppUtils.isVotingEnabled(
                        votingOptionsState.value,
                        campaignId,
                        campaignState.value?.votingItemOptionId,
                    )
                    val viewModel: MapCoreViewModel = activity.mapViewModel
                    val detailSheetFlow = viewModel.detailSheetFlow
                    // isVoting mirrors loadingState, so toggling loadingState recomposes this
                    // sheet; details wraps promoState with a fixed 1.
                    MapCampaignRestaurantView(
                        details = MapCoreCampaignContent(promoState, 1),
                        onClose = remember(activity) { MapCoreCloseAction(activity, 1) },
                        restaurant = campaignState.value,
                        isVotingEnabled = isVotingEnabled,
                        onVoteClick = remember(activity) { MapCoreEventHandler(activity, 3) },
                        onDetailClick = remember(activity) { MapCoreCallbackHandler(activity, 1) },
                        elevation = elevation,
                        votingStatusFlow = detailSheetFlow,
                        isVoting = loadingState.value,
                    )
                }
                // The list sheet is composed only once restaurantListState holds a
                // MapCampaignListHolder, and it fills the screen only when the type is
                // RestaurantList.
                restaurantListState.value?.let {
                    Box(
                        modifier = (if (sheetTypeState.value == MapBottomSheetType.RestaurantList) Modifier.Companion.fillMaxSize() else Modifier.Companion.height(
                            0.dp
                        )).align(Alignment.BottomCenter),
                    ) {
                        val viewModel: MapCoreViewModel = activity.mapViewModel
                        val restaurantListSheetFlow = viewModel.restaurantListSheetFlow
                        MapCampaignRestaurantListView(
                            onClose = remember(activity) { MapCoreCloseAction(activity, 2) },
                            onRestaurantClick = remember(activity) { MapCoreEventHandler(activity, 1) },
                            data = it,
                            elevation = elevation,
                            votingStatusFlow = restaurantListSheetFlow,
                        )
                    }
                }
            }
        } else {
            // Keeps the sheets from the previous composition without reading any of the states
            // again.
            composer.skipToGroupEnd()
        }
    }

}
