/*
 * Builds a Bundle with the clicked tag's name and "on" if selectedFilterTags contains it, else
 * "off".
 */
package com.tormevia.nmg.journey.map.core

import androidx.core.os.bundleOf

internal fun buildFilterClickBundle(
    tag: MapTag,
    selectedFilterTags: List<MapTag>,
) = bundleOf(
    "map_pin_filter_name" to tag.name,
    "filter_status" to if (selectedFilterTags.indexOf(tag) >= 0) "on" else "off"
)
