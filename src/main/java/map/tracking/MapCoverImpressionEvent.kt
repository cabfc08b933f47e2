package map.tracking

/**
 * The map page's cover banner was shown; carries the banner's landing URL.
 */
data class MapCoverImpressionEvent(
    val landingUrl: String
)
