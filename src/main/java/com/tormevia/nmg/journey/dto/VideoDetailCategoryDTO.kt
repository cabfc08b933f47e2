package com.tormevia.nmg.journey.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * DTO for category on detail screen.
 *
 * @property id       id of category
 * @property name     title of category
 * @property icon     icon of category
 */
data class VideoDetailCategoryDTO(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("icon") val icon: String?) : Serializable
