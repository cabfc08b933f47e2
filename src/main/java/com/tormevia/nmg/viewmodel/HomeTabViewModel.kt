/*
 * A home tab whose pages come from the repository's video list; paging, filtering and tracking
 * come from BaseHomeTabViewModel.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.net.RepositoryImp

class HomeTabViewModel : BaseHomeTabViewModel() {

    private val apiService = RepositoryImp()

    override suspend fun loadPage(
        pageNumber: Int, pageSize: Int,
        category: String?,
        carouselStartIndex: Int,
        carouselColumnCount: Int,
        defaultImageRes: Int,
        refFilterUrl: String?,
        refFilterText: String?
    ): Any? {
        // Only the first two arguments are used; loadNextPage passes categoryId and the row offset
        // in them.
        return apiService.getVideos(pageNumber, pageSize)
    }
}
