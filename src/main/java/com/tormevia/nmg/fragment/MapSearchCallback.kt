/*
 * Pushes map search data into MapSearchThumbnailsFragment according to mode. Mode 0 refreshes the
 * tags, and mode 1 replaces the thumbnail items with a copy of the list. Mode 2 turns a region
 * into display text, mode 3 labels the region button, and any other mode passes an Int to l0.
 */
package com.tormevia.nmg.fragment

import cj.CallbackHolder
import com.tormevia.nmg.model.mapsearch.MapData
import hk.gotrip.mobileapp.R

class MapSearchCallback(val owner: MapSearchThumbnailsFragment, val mode: Int) :
    CallbackHolder {
    override fun invoke(param: Any?): Any = when (mode) {
        0 -> {
            owner.tagsAdapter.notifyDataSetChanged()
        }
        1 -> {
            param as List<MapData>
            owner.thumbnailAdapter.setItems(ArrayList(param))
            owner.thumbnailAdapter.notifyDataSetChanged()
        }
        // An empty region means all regions
        2 -> (param as String).let { if (it == "") owner.resources.getString(R.string.all_regions) else it }
        3 -> {
            owner.regionSelectionButton.text = param as String?
            Unit
        }
        else -> {
            param as Int
            owner.thumbnailRecyclerView.l0(param)
            Unit
        }
    }
}
