package com.tormevia.nmg.journey.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * DTO for video detail response.
 *
 * @property videoResource video resource
 * @property cover         video cover
 * @property title         video detail title
 * @property content       video detail description
 * @property category      category
 * @property reaction      reaction flag of this video
 * @property tags          tags of this video
 * @property latestVideos   latest videos, in the same format as this DTO
 * @property categoryVideos videos of the same category, in the same format as this DTO
 * @property aspectRatio   aspect ratio of the video, 16:9 by default
 */
data class VideoDetailDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("type") val type: String,
        @SerializedName("video_type") val videoType: String,
        @SerializedName("video_resource") val videoResource: String,
        @SerializedName("cover") val cover: String,
        @SerializedName("title") val title: String,
        @SerializedName("content") val content: String,
        @SerializedName("published_time") val publishedTime: String,
        @SerializedName("share_btn_title") val shareBtnTitle: String? = null,
        @SerializedName("share_btn_description") val shareBtnDescription: String? = null,
        @SerializedName("landing_url") val landingUrl: String? = null,
        @SerializedName("share_url") val shareUrl: String? = null,
        @SerializedName("category") val category: VideoDetailCategoryDTO? = null,
        @SerializedName("reaction") val reaction: Boolean,
        @SerializedName("tags") val tags: List<VideoDetailCategoryTagDTO>? = null,
        @SerializedName("latest_videos") val latestVideos: List<VideoDetailDTO>? = null,
        @SerializedName("category_videos") val categoryVideos: List<VideoDetailDTO>? = null,
        @SerializedName("aspect_ratio") val aspectRatio: VideoAspectRatioDTO? = VideoAspectRatioDTO.createDefault()
) : Serializable
