/*
 * Gson request body for a vote, with a boolean choice, client and device identifiers, and an
 * all-POI flag.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignVoteSubmitRequestDTO(
    @SerializedName("option")
    val option: Boolean,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("auth_app_id")
    val authAppId: String,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("device_token")
    val deviceToken: String?,
    @SerializedName("placement")
    val placement: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("vote_all_poi")
    val voteAllPoi: Boolean
)
