/*
 * Sets the campaign banner's expanded flag, replacing any previous value with isExpand.
 */
package com.tormevia.nmg.journey.map.core

import kotlinx.coroutines.flow.update

internal suspend fun MapCoreViewModel.onMapCampaignBannerExpand(isExpand: Boolean) {
    campaignBannerExpanded.update { isExpand }
}
