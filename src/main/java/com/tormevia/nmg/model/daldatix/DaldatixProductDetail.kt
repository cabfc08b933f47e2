/*
 * Holds a product's detail parsed by Gson, with rating mapped to score and addition_images to
 * additionImages. It fills DaldatixShareable through share_title and share_link, and btn_status
 * carries a trial state coded by the companion constants.
 */
package com.tormevia.nmg.model.daldatix

import com.google.gson.annotations.SerializedName
import com.tormevia.nmg.model.Content

/**
 * Product detail of an daldatix product.
 */
data class DaldatixProductDetail(
    val brand: String?,
    val category: List<DaldatixCategory>?,
    val cover_image: String?,
    val description: String?,
    val id: Int?,
    val name: String?,
    val relate_product: List<RelateProduct>?,
    val review_count: Int?,
    @SerializedName("rating") val score: Double?,
    val tag: List<Tag>?,
    val content: List<Content>?,
    override val share_title: String?,
    override val share_link: String?,
    var btn_status: Int,
    @SerializedName("addition_images") var additionImages: List<AdditionImage>?,
) : DaldatixShareable {

    /**
     * A null rating gives "-"; otherwise e.g. 4.5 gives "4.5".
     */
    fun getScoreText(): String {
        return score?.toString() ?: "-"
    }

    /**
     * Takes only the first category's name; null when category is null or empty.
     */
    fun getTagLabel(): String? {
        return category?.firstOrNull()?.name
    }

    /**
     * The Button extension in this package compares its status against these codes.
     */
    companion object {
        // Status constants: 1 = can wishlist, 2 = wishlisted, 3 = can join, 4 = joined
        const val TRIAL_STATUS_CAN_WISH = 1
        const val TRIAL_STATUS_WISHED = 2  
        const val TRIAL_STATUS_CAN_JOIN = 3
        const val TRIAL_STATUS_JOINED = 4
    }
}
