/*
 * Gson model of one article placement and the list of voting items tied to it.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignVotingArticlePlacementItemDataDTO(
    @SerializedName("wp_bu")
    val wpBu: String,
    @SerializedName("wp_post_id")
    val wpPostId: Int,
    @SerializedName("wp_post_type")
    val wpPostType: String,
    @SerializedName("voting_items")
    val votingItems: List<MapCampaignVotingItemDTO>
)
