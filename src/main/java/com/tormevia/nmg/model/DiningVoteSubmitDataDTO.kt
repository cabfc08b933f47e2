/*
 * Carries the transaction id that DiningVoteSubmitResponseDTO returns under its data key.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningVoteSubmitDataDTO(
    @SerializedName("transaction_id")
    val transactionId: String
)
