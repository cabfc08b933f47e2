/*
 * Related product entry whose JSON "rating" field maps onto score.
 */
package com.tormevia.nmg.model.daldatix

import com.google.gson.annotations.SerializedName

data class RelateProduct(
    val brand: String?,
    val cover_image: String?,
    val name: String?,
    val review_count: Int?,
    val slug: String?,
    @SerializedName("rating")
    val score: Double?
) {
    /**
     * Returns the rating as text, or "-" when no rating was given.
     */
    fun getScoreText(): String {
        return score?.toString() ?: "-"
    }
}
