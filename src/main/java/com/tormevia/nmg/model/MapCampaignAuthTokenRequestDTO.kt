/*
 * Pairs a system and a key, serialized under exactly those JSON keys.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignAuthTokenRequestDTO(
    @SerializedName("system") val system: String,
    @SerializedName("key") val key: String
)
