/*
 * Packs the reload flag, the region-to-UID map and the UID lookup, unchanged, into the Triple that
 * DidSelectRegionWithBounds2 takes.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.mapsearch.MapData
import java.util.HashMap
import java.util.SortedMap

internal class DidSelectRegionWithBounds1 {
        suspend operator fun invoke(
        isInitReload2: Boolean?,
        allCities3: SortedMap<String, List<Long>>,
        mapByUID4: HashMap<Long, MapData>
    ) = Triple(isInitReload2, allCities3, mapByUID4)
}
