/*
 * Describes one carousel slide for Gson, mapping each snake_case JSON key to a camelCase property.
 * It is Serializable so it can travel inside a Bundle or Intent.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * mediaType, mediaResource, duration and both flags are non-null. hasVideo and isAuto default to
 * false when the constructor omits them.
 */
data class CarouselData(
    @SerializedName("cat_tag_id") val catTagId: Int?,
    @SerializedName("media_type") val mediaType: String,
    @SerializedName("media_resource") val mediaResource: String,
    @SerializedName("media_player") val mediaPlayer: String?,
    @SerializedName("headline") val headline: String?,
    @SerializedName("target_url") val targetUrl: String?,
    @SerializedName("duration") val duration: Int,
    @SerializedName("has_video") val hasVideo: Boolean = false,
    @SerializedName("is_auto") val isAuto: Boolean = false,
    @SerializedName("article_id") val articleId: String?
): Serializable
