/*
 * Maps one input to one output, with the rule chosen by kind. Most kinds cast the input to an
 * expected Pair, String or Tag, then do one of these: take a part of it, filter a list of MapData,
 * build bounds or a camera update, or pack fields into a Bundle of string entries. A cast to the
 * wrong shape throws ClassCastException, so each caller must pass exactly the type its kind
 * expects. Kinds with no case of their own return the input unchanged.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.tormevia.nmg.model.NMGClusterItem
import com.tormevia.nmg.model.mapsearch.MapData
import hk.gotrip.mobileapp.R
import java.util.HashMap
import java.util.SortedMap

class MapSearchFunction(val kind: Int) : (Any?) -> Any? {
    constructor(viewModel: MapSearchViewModel) : this(0)

    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                val pair = it as Pair<MapData?, List<Any>?>
                // Finds the first cluster item whose articleId matches the given MapData and
                // rebuilds it with the large pin and a final true flag. A null MapData, a null
                // list or no match yields null. Every list element must be an NMGClusterItem, and
                // the matched item's title, snippet and iconType must be non-null, or the !!
                // checks throw.
                pair.first?.let { mapData ->
                    pair.second?.firstOrNull { data ->
                        data as NMGClusterItem
                        data.articleId == mapData.articleId
                    }?.let { item ->
                        item as NMGClusterItem
                        NMGClusterItem(
                            item.articleId,
                            item.position,
                            item.title!!,
                            item.snippet!!,
                            if (item.iconType!! == "food") R.drawable.bitmap_map_search_food_pin_large else R.drawable.bitmap_map_search_idea_pin_large,
                            item.iconType!!,
                            true
                        )
                    }
                }
            }
            1 -> {
                it as Boolean
            }
            2 -> {
                val pair = it as Pair<String, Int?>
                pair.first
            }
            3 -> {
                // Looks up the list stored under the key in first; a key missing from the map
                // yields null.
                val postNumber = it as Pair<String, SortedMap<String, List<*>>>
                (postNumber.second.get(postNumber.first))
            }
            4 -> {
                val pair =
                    it as Pair<MutableList<Long>?, HashMap<Long, MapData>>
                val boundsBuilder = LatLngBounds.builder()
                // Only ids found in the map whose entries have coordinates are included; if none
                // are, LatLngBounds.Builder.build() throws IllegalStateException.
                pair.first?.forEach { l ->
                    pair.second.get(l)?.coordinates?.toLatLng()?.let { boundsBuilder.include(it) }
                }
                boundsBuilder.build()
            }
            5 -> {
                bundleOf("direction" to "right")
            }
            6 -> {
                it as Pair<Tag, List<Tag>>
                Bundle().apply {
                    putString("map_pin_filter_name", it.first.name)
                    // Tag is a data class, so indexOf matches a tag with equal name and id; a tag
                    // present in the selected list reports on, and any other reports off.
                    putString(
                        "filter_status",
                        if (it.second.indexOf(it.first) >= 0) "on" else "off"
                    )
                }
            }
            7 -> {
                val data = it as Pair<MapData?, Number>
                Bundle().apply {
                    putString("title", data.first?.title ?: "")
                    putString("mode", "card")
                    putString("index", data.second.toInt().toString())
                }
            }
            8 -> {
                Bundle()
            }
            9 -> {
                Bundle()
            }
            10 -> {
                val pair = it as Pair<MapData, MapData>

                pair.first
            }
            11 -> {
                val data = it as Pair<MapData?, Int?>
                Bundle().apply {
                    putString("title", data.first?.title ?: "")
                    putString("mode", "card")
                    // Unlike kinds 7 and 16, a null index is stored as null rather than converted
                    // to text.
                    putString("index", data.second?.toString())
                }
            }
            12 -> {
                Bundle()
            }
            // The branch is empty, so kind 13 yields Unit.
            13 -> {
            }
            14 -> {
                val pair = it as Pair<MutableList<MapData>?, List<Tag>?>
                // Keeps entries whose tag equals the name of any selected Tag; a null tag list
                // drops every entry, and a null data list yields null.
                pair.first?.filter { mapdata ->
                    pair.second?.let { list ->
                        list.map { maptag -> maptag.name }.contains(mapdata.tag)
                    } ?: false
                }
            }
            15 -> {
                val pair = it as Pair<NMGMapSearch.Gesture?, NMGMapSearch.GestureType?>
                Bundle().apply {
                    putString("gesture", pair.first?.name)
                    putString("gesture_type", pair.second?.name)
                }
            }
            16 -> {
                val data = it as Pair<MapData?, Number>
                Bundle().apply {
                    putString("title", data.first?.title ?: "")
                    putString("mode", "card")
                    putString("index", data.second.toInt().toString())
                }
            }
            17 -> {
                val subdistrict = it as String
                Bundle().apply {
                    putString("map_district_name", subdistrict)
                }
            }
            18 -> {
                val data = it as Pair<MapData?, List<Tag>?>
                // Both parts are required, otherwise the result is null; tag names are joined with
                // commas, so tags named a and b give "a,b".
                if ((data.first != null) && (data.second != null))
                    bundleOf("map_pin_filter_name" to data.second!!.map { maptag -> maptag.name }
                        .joinToString(",")).apply {
                        putString("title", data.first!!.title ?: "")
                    }
                else
                    null
            }
            19 -> {
                bundleOf("direction" to "left")
            }
            20 -> {
                Bundle()
            }
            21 -> {
                val selectRegion = it as Pair<MutableList<MapData>, String?>
                // A null or empty region keeps the whole list; otherwise only entries with exactly
                // that subDistrict remain.
                if (!selectRegion.second.isNullOrEmpty())
                    selectRegion.first.filter { mapData ->
                        mapData.subDistrict == selectRegion.second
                    } else selectRegion.first

            }
            22 -> {
                val maptag = it as Tag
                maptag.name
            }
            23 -> {
                val subDistrictViewModel = it as Pair<MapData?, List<MapData>>
                // When first is null, each entry's subDistrict is compared with null.
                subDistrictViewModel.second.filter { mapdata ->
                    mapdata.subDistrict == subDistrictViewModel.first?.subDistrict
                }
            }
            24 -> {
                val pair = it as Pair<MapData, Float?>
                // Zoom levels below 17 are raised to 17, so 15 becomes 17 while 18.5 stays 18.5; a
                // null zoom becomes 0.
                CameraUpdateFactory.newLatLngZoom(pair.first.coordinates.toLatLng(),
                    pair.second?.let { zoom ->
                        if (zoom < 17) {
                            17f
                        } else zoom
                    } ?: 0f)
            }
            25 -> {
                val latLngBounds = (it as Pair<LatLngBounds, *>)
                latLngBounds.first

            }
            26 -> {
                (it as Pair<Unit, *>).first
            }
            else -> {
                it

            }
        }
    }
}
