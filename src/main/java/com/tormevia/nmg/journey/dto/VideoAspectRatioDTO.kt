package com.tormevia.nmg.journey.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Width and height are kept as given, so 16 by 9 and 1.6 by 0.9 both describe the same shape.
 */
data class VideoAspectRatioDTO(
        @SerializedName("width") val width: Float,
        @SerializedName("height") val height: Float) : Serializable {

    /**
     * Returns a new AspectRatio holding this width and height.
     */
    fun covertToTVVideoAspectRatio(): AspectRatio {
        val ratio = AspectRatio()
        ratio.width = this.width
        ratio.height = this.height
        return ratio
    }

    companion object {
        /** 16:9, used when a response has no aspect ratio. */
        fun createDefault(): VideoAspectRatioDTO = VideoAspectRatioDTO(16f, 9f)
    }
}
