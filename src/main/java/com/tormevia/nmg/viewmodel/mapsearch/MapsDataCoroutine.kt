package com.tormevia.nmg.viewmodel.mapsearch

import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.z0_2

class MapsDataCoroutine(
    private val viewModel: MapSearchViewModel,
    private val completion: (() -> z0_2)?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.selectedTag.value = true
        val city = try {
            (viewModel.api as RepositoryImp).getMaps()
        } catch (error: Exception) {
            viewModel.selectedTag.value = false
            return
        }
        val region = try {
            (viewModel.api as RepositoryImp).getMapDistricts()
        } catch (error: Exception) {
            viewModel.selectedTag.value = false
            return
        }
        try {
            viewModel.mapDataState.value = city.filter { it.articleId != null }.associateByTo(HashMap(), { it.articleId!!.toLong() }, { it })
            val sortedCity = city.sortedWith(compareBy({ it.subDistrict }, { it.title.toString() }))
            val tagSet = sortedCity.groupBy { it.subDistrict }.mapValues { (_, dataList) -> dataList.mapNotNull { it.articleId }.map { it.toLong() } }
            viewModel.tagState.value = tagSet.toSortedMap(compareBy { it })
            viewModel.regionState.value = region
            viewModel.regionFilter.value = city
            viewModel.searchQuery.value = Unit
            completion?.invoke()
        } catch (error: Exception) {}
        viewModel.selectedTag.value = false
    }
}
