/*
 * Holds one POI detail impression, where category id and name may be null.
 */
package map.tracking

data class MapPoiDetailImpression(
    val categoryId: Int?,
    val categoryName: String?,
    val poi: String,
    val itemName: String
)
