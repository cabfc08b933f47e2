/*
 * Keeps only map thumbnails whose sub-district equals the given name.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.mapsearch.MapData

internal fun filterThumbnailsBySubDistrict(
    thumbnails: List<MapData>,
    mainSubDistrictName: String,
): List<MapData> {
    // An empty name skips filtering and returns the input list as is.
    if (mainSubDistrictName.isNotEmpty()) {
        return thumbnails.filter { it.subDistrict == mainSubDistrictName }
    }
    return thumbnails
}
