/*
 * AI recommendation settings from remote config: enabled flag, engine name and result count, all
 * nullable.
 */
package com.tormevia.nmg.model.airec

import com.google.gson.annotations.SerializedName

data class AIRecRemoteConfigPayload(
    @SerializedName("enabled")
    var enabled: Boolean? = null,
    @SerializedName("engine")
    var engine: String? = null,
    @SerializedName("result_count")
    var resultCount: Int? = null,
)
