/*
 * Gson model for a JSON request body that names a user, an engine, a post id and the number of
 * results wanted.
 */
package com.tormevia.nmg.model.airec

import com.google.gson.annotations.SerializedName

data class AIRecommendedArticleRequestBody(
    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("engine")
    var engine: String? = null,

    @SerializedName("newsapp_post_id")
    var newsappPostId: String? = null,
    @SerializedName("result_count")
    var resultCount: Int? = null
)
