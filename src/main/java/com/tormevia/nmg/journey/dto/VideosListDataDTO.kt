/*
 * Models one video-list entry that Gson reads from JSON, binding each property to its snake_case
 * key through @SerializedName. It nests VideosListCategory and VideoAspectRatioDTO and is
 * Serializable.
 */
package com.tormevia.nmg.journey.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only landingUrl, category and aspectRatio are nullable with null defaults; every other property
 * must be given to the constructor.
 */
data class VideosListDataDTO(
    @SerializedName("id")
    val id: Int,

    @SerializedName("type")
    val type: String,

    @SerializedName("video_type")
    val videoType: String,

    @SerializedName("video_resource")
    val videoResource: String,

    @SerializedName("cover")
    val cover: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("published_time")
    val publishedTime: String,

    @SerializedName("share_btn_title")
    val shareBtnTitle: String,

    @SerializedName("share_btn_description")
    val shareBtnDescription: String,

    @SerializedName("landing_url")
    val landingUrl: String? = null,

    @SerializedName("category")
    val category: VideosListCategory? = null,

    @SerializedName("reaction")
    val reaction: Boolean,

    @SerializedName("aspect_ratio")
    val aspectRatio: VideoAspectRatioDTO? = null
) : Serializable
