/*
 * Loads the restaurant map campaign on viewModelScope. First the campaign list request is emitted
 * to campaignListItems. Then the campaign data request, when its code is Success and data is
 * present, feeds bannerData, globalMapThemeFlow and initMapBlock. Whatever happens, the Banner
 * sheet is then pushed and shown.
 */
package com.tormevia.nmg.journey.map.core

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.model.MapCampaignResponseStatus
import com.tormevia.nmg.model.toMapCampaignBannerViewData
import kotlinx.coroutines.launch

internal fun MapCoreViewModel.initMapCampaign() {
    run {
        viewModelScope.launch {
            try {
                val response =
                    campaignService.getCampaignListItems(
                        "ww_restaurant",
                        preferences.mapCampaignAccessToken.orEmpty(),
                        10,
                        "1"
                    )
                // A null data list emits an empty list rather than skipping the emission.
                campaignListItems.emit(response.data?.map { CampaignListItem(it) }.orEmpty())
                val mapCampaign =
                    campaignService.getCampaignData(
                        "ww_restaurant",
                        preferences.mapCampaignAccessToken.orEmpty()
                    )
                // Other codes or null data skip banner, theme and map block setup.
                if (mapCampaign.code == MapCampaignResponseStatus.Success.toCode()) {
                    val mapCampaignData = mapCampaign.data
                    if (mapCampaignData != null) {
                        // Example: with a stored version of 5 and 10 cached pins, dataVersion 5
                        // with itemTotal 12 still reloads pins.
                        bannerData.emit(mapCampaignData.toMapCampaignBannerViewData())
                        globalMapThemeFlow.emit(mapCampaignData.globalMapTheme)
                        println("clusterItems, initMapCampaign mapCampaign=${GsonUtils.toJson(mapCampaign)}")
                        println("clusterItems, initMapCampaign globalMapTheme=${GsonUtils.toJson(mapCampaignData.globalMapTheme)}")
                        // POI data is reloaded unless the stored version is current and the cached item count matches
                        initMapBlock(
                            shouldUpdatePinItem = mapCampaignData.dataVersion > preferences.mapCampaignLastVersion || mapCampaignData.itemTotal != preferences.mapCampaignPinItems?.size,
                            dataVersion = mapCampaignData.dataVersion
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure stops the remaining requests, and it is only printed.
                e.printStackTrace()
            }
            // Runs after success or failure, inserting Banner at index 0 of bottomSheetStack.
            bottomSheetStack.add(0, MapBottomSheetType.Banner)
            bannerVisibleFlow.emit(true)
        }
    }
}
