package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.model.LatLngBounds
import com.tormevia.nmg.model.mapsearch.MapData
import java.util.HashMap
import java.util.SortedMap

internal class DidSelectRegionWithBounds2 {
        suspend operator fun invoke(
        region: String,
        triple: Triple<Boolean?, SortedMap<String, List<Long>>, HashMap<Long, MapData>>
    ): LatLngBounds? {
        val (isInitReload2, allCities3, mapByUID4) = triple
        val bounds = if (!(region.isEmpty()) && isInitReload2 != false) {
            // If a specific region is selected
            val uidsInRegion: List<Long> = allCities3[region] ?: emptyList()

            // Try to get bounds for this specific region
            val boundsBuilder = LatLngBounds.builder()
            var hasPoint = false

            uidsInRegion.forEach { uid ->
                mapByUID4[uid]?.coordinates?.toLatLng()?.let { latLng ->
                    boundsBuilder.include(latLng)
                    hasPoint = true
                }
            }

            // A region with no place on the map has no bounds
            if (hasPoint) boundsBuilder.build() else null

        } else {
            // No region, or reloading is explicitly off: no bounds
            null
        }
        return bounds
    }
}
