/*
 * Gson model for a JSON response with recommended items per user and engine; items stays an empty
 * list when recommended_items is absent.
 */
package com.tormevia.nmg.model.airec

import com.google.gson.annotations.SerializedName

data class AIRecommendedArticlesRespondBody (
    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("engine")
    var engine: String? = null,

    @SerializedName("recommended_items")
    var items: ArrayList<AIRecRecommendedItem> = ArrayList()
)
