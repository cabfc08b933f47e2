/*
 * Builds a Bundle for a pin and its tags, or null without pin data.
 */
package com.tormevia.nmg.journey.map.core

import androidx.core.os.bundleOf
import com.tormevia.nmg.model.mapsearch.MapData

internal fun buildPinClickBundle(pair: Pair<MapData?, List<MapTag>>) = pair.first?.let { data ->
    bundleOf(
        "map_pin_filter_name" to pair.second.joinToString(separator = ",") {
            it.name
        }
    ).apply {
        putString("title", data.title ?: "")
    }
}
