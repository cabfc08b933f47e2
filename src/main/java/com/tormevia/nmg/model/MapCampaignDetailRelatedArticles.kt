/*
 * Describes one article linked to a campaign detail, read by Gson from snake_case keys; the banner
 * mapping reads only cover, title and postId.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class MapCampaignDetailRelatedArticles(
    @SerializedName("bu") val bu: String,
    @SerializedName("post_id") val postId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("cover") val cover: String?,
    @SerializedName("wp_match_text") val wpMatchText: String,
    @SerializedName("wp_match_type") val wpMatchType: String,
)
