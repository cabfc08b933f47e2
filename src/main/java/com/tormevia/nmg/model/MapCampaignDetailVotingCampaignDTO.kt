/*
 * Pairs a campaign key with an option id, which fill the dining detail's two voting fields.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignDetailVotingCampaignDTO(
    @SerializedName("campaign_key") val campaignKey: String,
    @SerializedName("voting_item_option_id") val votingItemOptionId: Int,
)
