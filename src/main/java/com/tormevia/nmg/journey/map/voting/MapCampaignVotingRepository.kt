/*
 * Turns stored credentials into voting requests for a map campaign and reduces the replies to
 * plain results. Both methods read the same preference values, strip "Bearer " from the access
 * token and use "" for missing values, or "0" for the NMG id. They then call inherited request
 * methods. The status check maps the reply into MapCampaignVotingStatus entries, and the submit
 * call keeps only whether it succeeded.
 */
package com.tormevia.nmg.journey.map.voting

import com.tormevia.nmg.journey.map.voting.datatype.MapCampaignVotingStatus
import com.tormevia.nmg.journey.map.voting.datatype.VotingSite
import com.tormevia.nmg.model.MapCampaignResponseDTO
import com.tormevia.nmg.model.MapCampaignVoteSubmitRequestDTO
import com.tormevia.nmg.model.MapCampaignVotingStatusItemDataDTO
import com.tormevia.nmg.net.RepositoryImp

class MapCampaignVotingRepository : RepositoryImp() {
    suspend fun checkVotingStatus(
        campaignKey: String,
        votingItemOptionIdList: List<Int>
    ): List<MapCampaignVotingStatus> {
        val appId = preferences.mapCampaignAccessToken ?: ""
        // replace removes every "Bearer " occurrence, so "Bearer abc" becomes "abc"; a null token
        // gives "".
        val userId =
            preferences.accessToken?.replace("Bearer ", "") ?: ""
        // The NMG id is read from the application's current preferences
        val nmgId = preferences.userNMGId ?: "0"
        val fbAdId = preferences.token ?: ""
        val firebaseId = preferences.token ?: ""
        // The ids travel as the list's string form, so listOf(3, 7) is sent as "[3, 7]".
        val optionIds = votingItemOptionIdList.toString()
        @Suppress("UNCHECKED_CAST")
        val response = checkVotingStatus(
            campaignKey,
            appId,
            userId,
            nmgId,
            firebaseId,
            fbAdId,
            optionIds
        ) as MapCampaignResponseDTO<List<MapCampaignVotingStatusItemDataDTO>>
        // Only the exact status "voted" marks an option as voted; any other value gives false, and
        // null data gives an empty list.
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
        val appId = preferences.mapCampaignAccessToken ?: ""
        val userId =
            preferences.accessToken?.replace("Bearer ", "") ?: ""
        // The NMG id is read from the application's current preferences
        val nmgId = preferences.userNMGId ?: "0"
        val fbAdId = preferences.token ?: ""
        val firebaseId = preferences.token
        // Every submit sends option true and voteAllPoi true; placement takes the code of the site
        // the caller passes.
        val response = submitVote(
            campaignKey,
            votingItemOptionId,
            appId,
            MapCampaignVoteSubmitRequestDTO(
                option = true,
                platform = "android",
                deviceId = fbAdId,
                authAppId = nmgId,
                placement = votingSite.code,
                deviceToken = firebaseId,
                accessToken = userId,
                voteAllPoi = true,
            )
        )
        // Only code 200 counts as success; any other code, such as 201, returns false.
        return response.code == 200
    }
}
