/*
 * Generic response envelope read by Gson: an integer code, an optional message, a payload of type
 * T, and an optional token for the next page.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MapCampaignResponseDTO<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("data")
    var data: T? = null,
    @SerializedName("next_page_token")
    var nextPageToken: String? = null
): Serializable
