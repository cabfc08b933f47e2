/*
 * Holds one product entry, with the JSON key rating mapped onto score by Gson.
 */
package com.tormevia.nmg.model.daldatix

import com.google.gson.annotations.SerializedName

data class DaldatixHotProductData(
    val brand: String?,
    val cover_photo: String?,
    val name: String?,
    @SerializedName("rating") val score: Double?,
    val slug: String?
) {
    val scoreText: String
        get() {
            val scoreLabel = score?.toString()
            // A null score shows as a dash; a score of 4.5 shows as 4.5, and 4.0 shows as 4.0.
            return if (scoreLabel != null) scoreLabel else "-"
        }
}
