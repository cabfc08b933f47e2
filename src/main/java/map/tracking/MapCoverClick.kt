package map.tracking

/**
 * Data class; the secondary constructor fills the page with "/map", leaving only the landing URL.
 */
data class MapCoverClick(
    val page: String,
    val landingUrl: String
) {
    // Cover clicks are always reported for the map page.
    constructor(landingUrl: String) : this("/map", landingUrl)
}
