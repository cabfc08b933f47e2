/*
 * Emits the given banner view mode into the view model's banner update flow.
 */
package com.tormevia.nmg.journey.map.core

import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerViewMode

internal suspend fun MapCoreViewModel.updateBannerUpdateOffsetY(mode: MapCampaignBannerViewMode) =
    _bannerUpdateFlow.emit(mode)
