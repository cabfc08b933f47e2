package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableStateFlow

class DaldatixReviewViewModel : DaldatixBaseViewModel() {

    val reviews = MutableStateFlow<List<DaldatixKolUserReviewData>>(emptyList())
    // Whether the rows show the verified state (ReviewFlowCollector hands it to the adapter)
    val verifyState = MutableStateFlow(false)
    var hasFilter = false
    var keyword = ""
    private val api: RepositoryImp = RepositoryImp()

    /**
     * keyword and hasFilter are read at call time; change them before reloading from page 0.
     */
    override suspend fun loadData(page: Int, pageSize: Int) {
        val responseItem = api.getKolUserReviews(keyword, hasFilter, page, pageSize)
        // The first page replaces the list, later pages are appended
        if (page == 0) {
            reviews.emit(responseItem.data)
        } else {
            reviews.emit(reviews.value + responseItem.data)
        }
        // hasMore compares the server's total count with the accumulated list size, so it turns
        // false once every reviewed item has been loaded.
        hasMore.emit(responseItem.summary.count > reviews.value.size)
    }
}
