/*
 * Turns a cluster of article ids into camera bounds. Each id is looked up in the view model's
 * id-to-data map, and ids with no entry are dropped. The bounds enclosing the coordinates of the
 * remaining places are written to emptyState.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import com.google.android.gms.maps.model.LatLngBounds
import com.tormevia.nmg.model.mapsearch.MapData
import kotlinx.coroutines.CoroutineScope

class ClusterClickCoroutine(
    private val cluster: List<Long>,
    private val viewModel: MapSearchViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val mapList: MutableList<MapData> = mutableListOf()
        cluster.map {
            val map = viewModel.mapDataState.value?.get(it)
            if (map != null) {
                mapList.add(map)
            }
        }
        val builder = LatLngBounds.Builder()
        mapList.forEach {
            builder.include(it.coordinates.toLatLng())
        }
        viewModel.emptyState.value = builder.build()
    }
}
