/*
 * Pairs the pin data with the selected filter tags, both unchanged.
 */
package com.tormevia.nmg.journey.map.core

import com.tormevia.nmg.model.mapsearch.MapData

internal fun trackPinClick(data: MapData, selectedFilterTags: List<MapTag>) = Pair(data, selectedFilterTags)
