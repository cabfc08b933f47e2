package com.tormevia.nmg.model.mapsearch

/**
 * A top district of maps/districts with its regions and how many articles each holds.
 */
data class MapDistricts(
    val name: String?,
    val regions: List<Region?>
) {
    /**
     * Both fields may be null, and a district's regions list may hold null entries.
     */
    data class Region(
        val name: String?,
        val articles: Int?
    )
}
