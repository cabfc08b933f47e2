/*
 * Pairs the ads-density payload with its tracking; both default to empty instances, but explicit
 * JSON null leaves them null.
 */
package com.tormevia.nmg.model.adsdensity

import com.google.gson.annotations.SerializedName

data class AdsDensityRemoteConfigVariant(
    @SerializedName("payload")
    var payload: AdsDensityRemoteConfigPayload? = AdsDensityRemoteConfigPayload(),
    @SerializedName("tracking")
    var tracking: AdsDensityRemoteConfigTracking? = AdsDensityRemoteConfigTracking(),
)
