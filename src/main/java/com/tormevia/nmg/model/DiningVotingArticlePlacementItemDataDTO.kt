/*
 * Groups voting items under one placement, which wp_bu, the numeric wp_post_id and wp_post_type
 * identify. Gson reads it from snake_case JSON.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningVotingArticlePlacementItemDataDTO(
    @SerializedName("wp_bu")
    val wpBu: String,
    @SerializedName("wp_post_id")
    val wpPostId: Int,
    @SerializedName("wp_post_type")
    val wpPostType: String,

    @SerializedName("voting_items")
    val votingItems: List<DiningVotingItemDTO>
    )
