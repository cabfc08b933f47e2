/*
 * Describes one votable item: its poi_id and name, the campaign, item and option ids it belongs
 * to, the option's name and its wp_position.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

/**
 * votingItemOptionId uses the same voting_item_option_id key as DiningVotingStatusItemDataDTO,
 * which links an item to its reported status.
 */
data class DiningVotingItemDTO(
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
