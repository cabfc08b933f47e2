/*
 * Reply holding a code, message and access token, each nullable so a missing key yields null.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignAuthTokenResponseDTO(
    @SerializedName("code") val code: Int?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("access_token") val accessToken: String?,
)
