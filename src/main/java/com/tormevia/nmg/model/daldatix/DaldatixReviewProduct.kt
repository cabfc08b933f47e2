/*
 * Holds one review product's identity as a single, non-null slug.
 */
package com.tormevia.nmg.model.daldatix

data class DaldatixReviewProduct(
    val slug: String
)
