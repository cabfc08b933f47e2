/*
 * Gson model for a vote submission result, carrying its transaction id.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignVoteSubmitDataDTO(
    @SerializedName("transaction_id")
    val transactionId: String
)
