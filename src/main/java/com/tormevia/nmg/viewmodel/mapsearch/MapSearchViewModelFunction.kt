/*
 * Gives the map search view model a set of callbacks chosen by kind. Some read its live values
 * into Pairs for later steps, and one passes a Location to the GetCurrentLocation1 updater. One
 * filters MapData to the default regions, and one moves the camera to the bounds of
 * hongKongBounds. The rest turn MapData into cluster items. Each call reads the view model's state
 * when it runs, not when the callback is created.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import android.location.Location
import callback.CallbackHolder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.tormevia.nmg.model.NMGClusterItem
import com.tormevia.nmg.model.mapsearch.MapData
import hk.gotrip.mobileapp.R

class MapSearchViewModelFunction(val viewModel: MapSearchViewModel, val kind: Int) :
    CallbackHolder {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                NMGMapSearch.ViewModel.GetCurrentLocation1.updateLocation(viewModel, o as Location)
            }
            1 -> {
                // A null postState counts as 0, so 4 becomes 5 and null becomes 1; a value that is
                // not an Int throws on the cast.
                Pair(
                    viewModel.selectedRegion.value,
                    (viewModel.postState.value ?: 0) as Int + 1
                )
            }
            2 -> {
                Pair(
                    viewModel.selectedRegion.value,
                    viewModel.postState.value
                )
            }
            3 -> {
                Pair(
                    viewModel.pinsState.value,
                    viewModel.clustersState.value
                )
            }
            4 -> {
                Pair(
                    viewModel.selectedRegion.value,
                    (viewModel.postState.value ?: 0) as Int + 1
                )
            }
            5 -> {
                Pair(
                    viewModel.selectedRegion.value,
                    viewModel.markers.value
                )
            }
            6 -> {
                (o as List<MapData>).filter { mapData ->
                    viewModel.defaultRegions.contains(mapData.topDistrict)
                }
            }
            7 -> {
                val boundBuilder = LatLngBounds.builder()
                viewModel.hongKongBounds.forEach {
                    boundBuilder.include(it)
                }
                viewModel.searchQuery.setValue(null)

                (boundBuilder.build().run {
                    print(this.toString())
                    // The padding of 200 is in pixels on each side of the bounds; if
                    // hongKongBounds holds no points, build() throws.
                    CameraUpdateFactory.newLatLngBounds(this, 200)
                })
            }
            else -> {
                // Only the MapData whose articleId equals the selected region's gets the large pin
                // and a true final flag. Every articleId and title must be non-null, a missing
                // iconType becomes an empty string, and the snippet is always empty.
                val mapdata = o as List<MapData>
                val clickItem = viewModel.selectedRegion.value as MapData?
                mapdata.map {
                    NMGClusterItem(
                        it.articleId!!,
                        it.coordinates.toLatLng(),
                        it.title!!,
                        "",
                        if (clickItem?.articleId == it.articleId)
                            if (it.iconType == "food") R.drawable.bitmap_map_search_food_pin_large
                            else R.drawable.bitmap_map_search_idea_pin_large
                        else
                            if (it.iconType == "food") R.drawable.bitmap_map_search_food_pin
                            else R.drawable.bitmap_map_search_idea_pin,
                        it.iconType ?: "",

                        clickItem?.articleId == it.articleId
                    )
                }
            }
        }
    }
}
