/*
 * Holds a video's source, thumbnails, length and size, with helpers for display.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class AOLVideo(
    val url: String?,
    @SerializedName("thumbnail")
    val uploadedThumbnail: String?,
    @SerializedName("auto_thumbnail")
    val defaultThumbnail: String?,
    val length: Int,
    val width: Int,
    val height: Int
)

fun AOLVideo.aspectRatio() = if (width > 0 && height > 0) {
    height / width.toDouble()
} else {
    // Falls back to a 9:16 height over width, which is 0.5625, when either side is not positive.
    9 / 16.0
}

fun AOLVideo.thumbnail() = if (!(uploadedThumbnail.isNullOrEmpty())) {
    uploadedThumbnail!!
} else {
    defaultThumbnail
}
