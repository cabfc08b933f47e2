/*
 * Sets the map search title, then fetches an auth token; a returned token is saved before
 * initMapCampaign runs.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.MapCampaignAuthTokenRequestDTO
import hk.gotrip.mobileapp.R

internal suspend fun MapCoreViewModel.onCreateBody() {
    titleFlow.value = R.string.map_search_title

    val dto = MapCampaignAuthTokenRequestDTO("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER")
    val result = campaignService.fetchAuthToken(dto).accessToken
    // A null token leaves the stored token untouched and skips initMapCampaign.
    if (result != null) {
        preferences.mapCampaignAccessToken = result
        initMapCampaign()
    }
}
