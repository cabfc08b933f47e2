/*
 * Wraps a vote submission reply: a status code plus the DiningVoteSubmitDataDTO that holds the
 * transaction id.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningVoteSubmitResponseDTO(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("data")
    val data: DiningVoteSubmitDataDTO
)
