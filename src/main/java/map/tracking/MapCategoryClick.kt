package map.tracking

/**
 * Data class, so two clicks with the same page and category compare equal and hash alike.
 */
data class MapCategoryClick(
    val page: String,
    val categoryName: String
) {
    // Category clicks are always reported for the map page.
    constructor(categoryName: String) : this("/map", categoryName)
}
