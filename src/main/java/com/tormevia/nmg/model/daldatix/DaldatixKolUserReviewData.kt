/*
 * Holds one review with a nullable author profile and a nullable score.
 */
package com.tormevia.nmg.model.daldatix

data class DaldatixKolUserReviewData(
    val cover_photo: String?,
    val score: Double?,
    val slug: String?,
    val summary: String?,
    val user: DaldatixMemberProfileDetail?
) {
    val scoreText: String
        get() {
            val scoreLabel = score?.toString()
            // Same fallback as the product model: a null score gives a dash, and 8.0 gives 8.0.
            return if (scoreLabel != null) scoreLabel else "-"
        }
}
