package com.tormevia.nmg.model

/**
 * One entry of categories_with_bubbles: a category and the bubbles shown under it. Cached as
 * categoryJsons and read back as CategoryData too, so the category fields share its names.
 */
data class CategoriesWithBubblesData(
    val id: Int,
    val name: String,
    @CategoryType val item_type: String?,
    val show_bubble: Int = 0,
    val bubbles: List<CategoriesBubbles>? = null
) {
    fun showBubble(): Boolean = show_bubble == 1
}

fun List<CategoriesBubbles>.toBubbles(): List<Bubble> =
    map { Bubble(it.id ?: 0, it.name ?: "", it.type ?: "", it.icon) }
