/*
 * Per-engine outcome: one success flag, null when absent.
 */
package com.tormevia.nmg.model.airec

import com.google.gson.annotations.SerializedName

data class AIRecommendedPageViewEventToRecEngineResponseResult(
    @SerializedName("success")
    var success: Boolean? = null
)
