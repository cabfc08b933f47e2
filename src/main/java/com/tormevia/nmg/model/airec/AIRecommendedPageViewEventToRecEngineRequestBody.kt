/*
 * Gson model for a JSON body that sends one user's session id with a list of post events, each an
 * AIRecommendedPageViewEventToRecEngineRequestBodyEvents.
 */
package com.tormevia.nmg.model.airec

import com.google.gson.annotations.SerializedName

data class AIRecommendedPageViewEventToRecEngineRequestBody(
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("events")
    var events: ArrayList<AIRecommendedPageViewEventToRecEngineRequestBodyEvents> = ArrayList()
)
