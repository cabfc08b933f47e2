/*
 * Gson maps a vote-submission response body to this: a numeric status code plus its data payload.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignVoteSubmitResponseDTO(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("data")
    val data: MapCampaignVoteSubmitDataDTO
)
