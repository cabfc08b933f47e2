/*
 * Fetches page one, at most ten restaurant-category campaigns, wraps each as a CampaignListItem
 * and emits them to campaignListFlow; on any exception it prints the trace and emits nothing.
 */
package com.tormevia.nmg.journey.map.core

import mapcampaign.CampaignListItem

internal class GetMapCampaignList1(private val viewModel: MapCoreViewModel) {

        suspend operator fun invoke() {
        try {
            // A missing token is sent as an empty string, and null response data becomes an empty
            // list.
            val response = viewModel.mapCampaignApiService.getCampaignListItems(
                categoryLv1 = "ww_restaurant",
                token = viewModel.appPreferences.getMapCampaignAccessToken2() ?: "",
                limit = 10,
                page = "1",
            )
            // Wrap each campaign item for display
            val items = response.data?.map { CampaignListItem(it) } ?: emptyList()
            viewModel.campaignListFlow.emit(items)
        } catch (e: Exception) {
            // Handle exception
            e.printStackTrace()
        }
    }
}
