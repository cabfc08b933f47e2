/*
 * Gson model of the reply to an event upload, with one result for each of aws, alicloud and
 * google.
 */
package com.tormevia.nmg.model.airec

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives Gson a no-arg constructor, and an absent key
 * keeps its fresh result rather than null.
 */
data class AIRecommendedPageViewEventToRecEngineResponse(
    @SerializedName("aws")
    var aws: AIRecommendedPageViewEventToRecEngineResponseResult? = AIRecommendedPageViewEventToRecEngineResponseResult(),
    @SerializedName("alicloud")
    var alicloud: AIRecommendedPageViewEventToRecEngineResponseResult? = AIRecommendedPageViewEventToRecEngineResponseResult(),
    @SerializedName("google")
    var google: AIRecommendedPageViewEventToRecEngineResponseResult? = AIRecommendedPageViewEventToRecEngineResponseResult()
)
