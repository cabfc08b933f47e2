/*
 * One recommended item, with a required post id and optional trace info.
 */
package com.tormevia.nmg.model.airec

import com.google.gson.annotations.SerializedName

data class AIRecRecommendedItem(
    @SerializedName("newsapp_post_id")
    var newsappPostId: String,
    @SerializedName("trace_info")
    var traceInfo: String? = null,
)
