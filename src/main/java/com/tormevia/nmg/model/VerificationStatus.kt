/*
 * Models a verification response whose nested state is required, while status, info, min_interval
 * and error may be null.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class VerificationStatus(
    val status: Boolean? = null,
    val info: String? = null,
    @SerializedName("min_interval") val minInterval: Int? = null,
    val verification: VerificationState,
    @SerializedName("error") val errorData: ErrorData? = null,
)
