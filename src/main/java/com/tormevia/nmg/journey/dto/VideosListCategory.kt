/*
 * Gson maps one video category's JSON keys id, name and icon onto these Serializable fields.
 */
package com.tormevia.nmg.journey.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideosListCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String
) : Serializable
