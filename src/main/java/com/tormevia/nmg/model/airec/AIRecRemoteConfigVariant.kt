/*
 * Pairs the AI recommendation payload with shared tracking; both default to empty instances unless
 * the JSON sets null.
 */
package com.tormevia.nmg.model.airec

import com.google.gson.annotations.SerializedName
import com.tormevia.nmg.model.remoteconfig.Tracking

data class AIRecRemoteConfigVariant(
    @SerializedName("payload")
    var payload: AIRecRemoteConfigPayload? = AIRecRemoteConfigPayload(),
    @SerializedName("tracking")
    var tracking: Tracking? = Tracking(),
)
