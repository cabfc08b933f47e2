package com.tormevia.nmg.journey.map.voting

import com.tormevia.nmg.journey.map.voting.datatype.MapCampaignVotingStatus
import com.tormevia.nmg.journey.map.voting.datatype.VotingSite
import com.tormevia.nmg.model.MapCampaignVoteSubmitRequestDTO
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.MapNotNullCollector7
import viewbinding.AppContainer

/**
 * Fetches and submits votes for map campaign options, reading credentials from the shared
 * preferences on every call so the latest login state is used.
 */
class MapCampaignVotingRepository : RepositoryImp() {
    private val preferences: MapNotNullCollector7 = AppContainer.getApplication().preferences

    suspend fun checkVotingStatus(
        campaignKey: String,
        votingItemOptionIdList: List<Int>
    ): List<MapCampaignVotingStatus> {
        val appId = preferences.getMapCampaignAccessToken2() ?: ""
        // The stored access token carries a "Bearer " prefix; only the bare token is sent as the
        // user id, and a missing token becomes an empty string.
        val userId =
            preferences.getAccessToken2()?.replace("Bearer ", "") ?: ""
        // The NMG id is read from the application's current preferences
        val nmgId = AppContainer.getApplication().preferences.getUserNMGId2() ?: "0"
        val fbAdId = preferences.getToken2() ?: ""
        val firebaseId = preferences.getToken2() ?: ""
        // The option ids are sent as the list's toString form, so [3, 7] is passed as "[3, 7]".
        val optionIds = votingItemOptionIdList.toString()
        val response = getVotingStatus(
            campaignKey,
            appId,
            userId,
            nmgId,
            firebaseId,
            fbAdId,
            optionIds
        )
        // Only a status of exactly "voted" counts as voted; a response with no data yields an
        // empty list rather than failing.
        return response.data?.map {
            MapCampaignVotingStatus(
                campaignKey,
                it.votingItemOptionId,
                it.status == "voted"
            )
        } ?: emptyList()
    }

    suspend fun submitVoting(
        votingSite: VotingSite,
        campaignKey: String,
        votingItemOptionId: Int
    ): Boolean {
        val appId = preferences.getMapCampaignAccessToken2() ?: ""
        val userId =
            preferences.getAccessToken2()?.replace("Bearer ", "") ?: ""
        // The NMG id is read from the application's current preferences
        val nmgId = AppContainer.getApplication().preferences.getUserNMGId2() ?: "0"
        val fbAdId = preferences.getToken2() ?: ""
        // Unlike the other ids, a missing firebase id is passed on as null instead of an empty
        // string.
        val firebaseId = preferences.getToken2()
        val response = submitVote(
            campaignKey,
            votingItemOptionId,
            appId,
            MapCampaignVoteSubmitRequestDTO(
                checkIsInvalidRequest = true,
                clientType = "android",
                fbAdId = fbAdId,
                nmgId = nmgId,
                votingSite = votingSite.code,
                firebaseId = firebaseId,
                token = userId,
                isGuest = true,
            )
        )
        // Success means an HTTP 200 response; any other code reports the vote as not accepted.
        return response.code == 200
    }
}
