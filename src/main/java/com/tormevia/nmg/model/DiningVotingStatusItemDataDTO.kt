/*
 * Gives a status string for one voting option, keyed by voting_item_option_id.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningVotingStatusItemDataDTO(
    @SerializedName("voting_item_option_id")
    val votingItemOptionId: Int,
    @SerializedName("status")
    val status: String
)
