/*
 * One entry of the events list: the post id must be given, while event name and trace info may
 * stay null.
 */
package com.tormevia.nmg.model.airec

import com.google.gson.annotations.SerializedName

data class AIRecommendedPageViewEventToRecEngineRequestBodyEvents(
    @SerializedName("newsapp_post_id")
    var newsappPostId: String,
    @SerializedName("event_name")
    var eventName: String? = null,
    @SerializedName("trace_info")
    var traceInfo: String? = null
)
