/*
 * Gson model of one voting option, linking a POI and a campaign item to a specific option id, with
 * display names and a placement position.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignVotingItemDTO(
    @SerializedName("poi_id")
    val poiId: Int,
    @SerializedName("item_name")
    val itemName: String,
    @SerializedName("voting_campaign_id")
    val votingCampaignId: Int,
    @SerializedName("voting_item_id")
    val votingItemId: Int,
    @SerializedName("voting_item_option_id")
    val votingItemOptionId: Int,
    @SerializedName("voting_item_option_name")
    val votingItemOptionName: String,
    @SerializedName("wp_position")
    val wpPosition: String
)
