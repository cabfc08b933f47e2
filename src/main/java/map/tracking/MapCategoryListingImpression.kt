/*
 * Holds one category listing impression as a page and category name pair.
 */
package map.tracking

data class MapCategoryListingImpression(
    val page: String,
    val categoryName: String
)
