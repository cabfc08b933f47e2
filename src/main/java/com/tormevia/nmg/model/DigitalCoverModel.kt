package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

/**
 * Digital Cover Models
 */

data class DigitalCoverModel(
	@SerializedName("id") val id: Int,
	@SerializedName("status") val status: Int,
	@SerializedName("media_type") val mediaType: String,
	@SerializedName("media_resource") val mediaResource: String? = null,
	@SerializedName("media_player") val mediaPlayer: String? = null,
	@SerializedName("media_width") val mediaWidth: Int? = null,
	@SerializedName("media_height") val mediaHeight: Int? = null,
	@SerializedName("cover_image") val coverImage: String? = null,
	@SerializedName("ga_title") val gaTitle: String? = null,
	@SerializedName("display_title") val displayTitle: String? = null,
	@SerializedName("landing_url") val landingUrl: String? = null,
	@SerializedName("sort") val sort: Int? = null,
	@SerializedName("start_time") val startTime: String? = null,
	@SerializedName("end_time") val endTime: String? = null,
	@SerializedName("created_at") val createdAt: String? = null,
	@SerializedName("updated_at") val updatedAt: String? = null
)
