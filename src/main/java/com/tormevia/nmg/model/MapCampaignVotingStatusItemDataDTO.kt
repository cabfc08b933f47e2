/*
 * Gson model pairing a voting item option id with its status string.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignVotingStatusItemDataDTO(
    @SerializedName("vote_campaign_item_option_id")
    val votingItemOptionId: Int,
    @SerializedName("status")
    val status: String
)
