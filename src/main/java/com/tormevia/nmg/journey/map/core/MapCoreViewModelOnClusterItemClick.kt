package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantViewMode
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.journey.map.tracking.`MapPinClick$ItemType`
import com.tormevia.nmg.model.MapCampaignClusterItem
import com.tormevia.nmg.model.toMapCampaignPinData
import map.tracking.MapPinClick

/**
 * Reports the pin click, opens the Detail sheet at once, then fills it from the repository.
 */
internal suspend fun MapCoreViewModel.onClusterItemClickBody(item: MapCampaignClusterItem) {
    val parentPage = selectedCampaignItem.value?.campaign?.id?.toString()

    // A previous detail counts only while the Detail sheet is on the stack.
    val restaurantDetailData = if (bottomSheetStack.contains(MapBottomSheetType.Detail)) {
        selectedPin.value
    } else null

    // Tracking path of the page on which the pin was clicked
    val page = restaurantDetailData?.id?.toString()?.let {
        // With no category, the path is "/map/poi/<id>"; with category 7 and id 42 it is
        // "/map/categorylist/7/poi/42".
        if(parentPage.isNullOrEmpty()) "/map/poi/$it" else "/map/categorylist/$parentPage/poi/$it"
    }?: if(parentPage != null) "/map/categorylist/$parentPage" else "/map"

    mapPinClicks.emit(MapPinClick(
        page = page,
        itemType = `MapPinClick$ItemType`.PIN,
        itemName = item.name ?: "",
        coordinate = "${item.position.latitude},${item.position.longitude}"))

    loadingFlag.emit(true)
    selectedClusterItem.emit(item)
    // Reads the top entry, if any; Detail is pushed once, not
    // stacked twice.
    if (bottomSheetStack.firstOrNull() != MapBottomSheetType.Detail) {
        bottomSheetStack.add(0, MapBottomSheetType.Detail)
    }
    restaurantModeEvents.emit(MapCampaignRestaurantViewMode.PART)
    bottomSheetType.emit(MapBottomSheetType.Detail)

    // With no id, or no data in the reply, this returns early and sets loadingFlow back to false.
    val id = item.id ?: return loadingFlag.emit(false)
    val token = preferences.mapCampaignAccessToken ?: ""
    val dto = campaignService.getCampaignListItemDetail("ww_restaurant", id, token, true, null)
    val detail = dto.data ?: return loadingFlag.emit(false)
    selectedPin.emit(detail.toMapCampaignPinData())
    loadingFlag.emit(false)
}
