/*
 * Holds one clicked list item: page, category, item name and its index.
 */
package map.tracking

data class MapCategoryListItemClick(
    val page: String,
    val categoryName: String,
    val itemName: String,
    val index: Int
)
