package map.tracking

/**
 * With categoryId "12" and poi 34 the route is "/map/categorylist/12/poi/34"; with a null poi it
 * ends "/poi/".
 */
data class MapPoiDetailItemClick(
    val categoryId: String?,
    val categoryName: String?,
    val poi: Int?,
    val itemName: String?,
    val title: String?
) {
    // Page path of the POI, nested under its category list when a category is known.
    val route: String = (poi?.let { "$it" } ?: "").let { poiId ->
        if (!categoryId.isNullOrEmpty())
            "/map/categorylist/$categoryId/poi/$poiId"
        else
            "/map/poi/$poiId"
    }
}
