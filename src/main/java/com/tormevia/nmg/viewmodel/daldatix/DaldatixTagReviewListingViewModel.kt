/*
 * Fetches review pages for tagId from RepositoryImp, replacing reviews on page 0 and appending
 * otherwise, then sets hasMore from the server's total count.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableStateFlow

class DaldatixTagReviewListingViewModel : DaldatixBaseViewModel() {

    val reviews = MutableStateFlow<List<DaldatixKolUserReviewData>>(emptyList())
    var tagId = ""
    val api: RepositoryImp = RepositoryImp()

    override suspend fun loadData(page: Int, pageSize: Int) {
        val responseItem = api.getReviewsByTag(tagId, page, pageSize)
        // The first page replaces the list, later pages are appended
        if (page == 0) {
            reviews.emit(responseItem.data)
        } else {
            reviews.emit(reviews.value + responseItem.data)
        }
        // With a summary count of 12 and 12 reviews held, 12 > 12 is false, so paging stops.
        hasMore.emit(responseItem.summary.count > reviews.value.size)
    }
}
