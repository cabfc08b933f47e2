/*
 * Holds a token response that Gson decodes, mapping the access_token key onto accessToken.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningAuthTokenResponseDTO(
    @SerializedName("statusCode") val statusCode: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("access_token") val accessToken: String,
)
