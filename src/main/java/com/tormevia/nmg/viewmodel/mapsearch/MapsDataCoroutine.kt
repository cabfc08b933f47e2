/*
 * Loads places and districts from the repository and fills the view model's search state from
 * them, keeping loading true while it works. If either fetch fails, it resets loading and returns,
 * leaving the rest of the state as it was. An exception while deriving state is swallowed, so the
 * later assignments and the completion callback can be skipped, but loading is still reset.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.CoroutineScope
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.model.mapsearch.MapDistricts

class MapsDataCoroutine(
    private val viewModel: MapSearchViewModel,
    private val completion: (() -> Any?)?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        val city = try {
            (viewModel.api as RepositoryImp).getMaps() as List<MapData>
        } catch (error: Exception) {
            viewModel.loading.value = false
            return
        }
        val region = try {
            (viewModel.api as RepositoryImp).getMapDistricts() as List<MapDistricts>
        } catch (error: Exception) {
            viewModel.loading.value = false
            return
        }
        try {
            viewModel.mapDataState.value = city.filter { it.articleId != null }.associateByTo(HashMap(), { it.articleId!!.toLong() }, { it })
            val sortedCity = city.sortedWith(compareBy({ it.subDistrict }, { it.title.toString() }))
            // Sorting by subDistrict and then title means each district's ids follow title order;
            // titles B (id 2) and A (id 1) in one district give [1, 2].
            val tagSet = sortedCity.groupBy { it.subDistrict }.mapValues { (_, dataList) -> dataList.mapNotNull { it.articleId }.map { it.toLong() } }
            viewModel.tagState.value = tagSet.toSortedMap(compareBy { it })
            viewModel.regions.value = region
            viewModel.regionFilter.value = city
            viewModel.searchQuery.value = Unit
            completion?.invoke()
        } catch (error: Exception) {}
        viewModel.loading.value = false
    }
}
