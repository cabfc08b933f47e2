package com.tormevia.nmg.model

import com.google.gson.Gson
import com.tormevia.nmg.fragment.CategoriesWithBubblesListType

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
    /**
     * Only exactly 1 shows the bubbles. The default 0, and any other value, hide them.
     */
    fun showBubble(): Boolean = show_bubble == 1
}

/**
 * A null id becomes 0, and a null name or type becomes an empty string. The icon passes through as
 * is, null included.
 */
fun List<CategoriesBubbles>.toBubbles(): List<Bubble> =
    map { Bubble(it.id ?: 0, it.name ?: "", it.type ?: "", it.icon) }

fun parseBubblesFromJson(adapterPosition: Int, json: String): java.util.ArrayList<Bubble>? {
    return try {
        // Malformed JSON, null data or an adapterPosition out of range yield null instead
        // of throwing.
        val type = CategoriesWithBubblesListType().type
        val categoryBubblesList = Gson().fromJson<MutableList<CategoriesWithBubblesData>>(json, type)
        val categoryBubbles = categoryBubblesList.getOrNull(adapterPosition)
        val bubbles = categoryBubbles?.bubbles?.toBubbles()
        // The bubbles are copied into a new ArrayList to match the declared return type. A
        // category with no bubbles gives null.
        bubbles?.let { ArrayList<Bubble>(it) }
    } catch (e: Exception) {
        null
    }
}
