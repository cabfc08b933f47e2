/*
 * Holds a reward's nullable detail fields plus share text, and derives display strings from them
 * through getters recomputed on each read.
 */
package com.tormevia.nmg.model.daldatix

import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.Content

data class DaldatixRewardDetail(
    val category: List<CategoryData>?,
    val content: List<Content>?,
    val cover_image: String?,
    val end_date: String?,
    val need_point: Int?,
    val quota: Int?,
    val redeem_point: Int?,
    val relate_product: List<RelateProduct>?,
    val start_date: String?,
    val tag: List<Tag>?,
    val title: String?,
    override val share_title: String?,
    override val share_link: String?
) : DaldatixShareable {

    /**
     * Replaces a null or empty date with "-" before joining, so two missing dates give "- to -".
     */
    val availableDateRangeText: String
        get() = listOf(start_date, end_date).map { if (it.isNullOrEmpty()) "-" else it }.joinToString(" to ")

    /**
     * A null quota shows "-", while zero shows "0".
     */
    val quotaText: String
        get() = "${quota ?: "-"}"

    /**
     * Null when the category list is null or empty.
     */
    val tagLabel: String?
        get() = category?.firstOrNull()?.name

    override fun toString(): String {
        return "DaldatixRewardDetail(category=$category, content=$content, cover_image=$cover_image, end_date=$end_date, need_point=$need_point, quota=$quota, redeem_point=$redeem_point, relate_product=$relate_product, start_date=$start_date, tag=$tag, title=$title, share_title=$share_title, share_link=$share_link)"
    }
}
