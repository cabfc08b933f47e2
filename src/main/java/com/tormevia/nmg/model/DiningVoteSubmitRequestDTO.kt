/*
 * Request body for submitting a vote, written by Gson under snake_case keys. accessToken is the
 * only nullable field, so every other value must be supplied when it is built.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningVoteSubmitRequestDTO(
    @SerializedName("option")
    val option: Boolean,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("auth_app_id")
    val authAppId: String,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("vote_all_poi")
    val voteAllPoi: Boolean
)
