/*
 * Cover image URL with width and height, read by Gson from matching JSON keys and
 * Java-serializable.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlayerCoverImage(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
) : Serializable
