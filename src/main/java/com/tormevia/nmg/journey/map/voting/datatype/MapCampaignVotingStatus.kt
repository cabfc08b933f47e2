package com.tormevia.nmg.journey.map.voting.datatype

import java.io.Serializable

/**
 * One option's voted state within a campaign; Serializable so it can be passed between Android
 * components.
 */
data class MapCampaignVotingStatus(
    val campaignKey: String,
    val votingItemOptionId: Int,
    val isVoted: Boolean
) : Serializable
