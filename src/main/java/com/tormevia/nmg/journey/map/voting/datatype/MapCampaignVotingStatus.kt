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

/**
 * The campaign and option that a status is for; a newer status with the same key replaces the older.
 */
fun MapCampaignVotingStatus.toVotingKey() = campaignKey to votingItemOptionId

/**
 * Whether the list records that option of that campaign as voted.
 */
fun List<MapCampaignVotingStatus>.isVotingItemOptionIdVoted(campaignKey: String, votingItemOptionId: Int) =
    any { it.campaignKey == campaignKey && it.votingItemOptionId == votingItemOptionId && it.isVoted }
