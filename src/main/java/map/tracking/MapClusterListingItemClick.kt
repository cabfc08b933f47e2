/*
 * Holds one clicked cluster listing item, whose category name may be null.
 */
package map.tracking

data class MapClusterListingItemClick(
    val page: String,
    val categoryName: String?,
    val itemName: String,
    val index: Int
)
