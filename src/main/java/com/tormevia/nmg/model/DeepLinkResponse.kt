/*
 * All fields default to null; JSON key error populates errorData.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DeepLinkResponse(
    val page: String? = null,
    val params: DeepLinkParams? = null,
    @SerializedName("error")
    val errorData: ErrorData? = null
)
