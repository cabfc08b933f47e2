/*
 * Holds a video category that Gson reads from the JSON keys id, name and icon.
 */
package com.tormevia.nmg.journey.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Here id is a String, not an Int as in VideoDetailCategoryDTO.
 */
data class VideoCategoryDTO(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("icon") val icon: String?) : Serializable
