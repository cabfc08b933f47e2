package com.tormevia.nmg.journey.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * DTO for category tag which belongs to video.
 *
 * @property id       id of category tag
 * @property name     title of category tag
 * @property icon     icon of category tag
 */
data class VideoDetailCategoryTagDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("icon") val icon: String?) : Serializable
