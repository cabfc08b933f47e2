package com.tormevia.nmg.journey.dto

import ah.FocusWrapper
import com.google.gson.annotations.SerializedName
import eh.AspectRatio
import java.io.Serializable

/**
 * Width and height are kept as given, so 16 by 9 and 1.6 by 0.9 both describe the same shape.
 */
data class VideoAspectRatioDTO(
        @SerializedName("width") val width: Float,
        @SerializedName("height") val height: Float) : Serializable {

    /**
     * Returns a new FocusWrapper holding this width and height, typed as AspectRatio.
     */
    fun covertToTVVideoAspectRatio(): AspectRatio {
        val ratio = FocusWrapper()
        ratio.width = this.width
        ratio.height = this.height
        return ratio
    }

    companion object {
        /** 16:9, used when a response has no aspect ratio. */
        fun createDefault(): VideoAspectRatioDTO = VideoAspectRatioDTO(16f, 9f)
    }
}
