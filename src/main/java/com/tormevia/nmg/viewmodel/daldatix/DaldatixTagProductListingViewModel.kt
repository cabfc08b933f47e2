/*
 * Loads product pages from RepositoryImp into products, picking the query from useTagName, keyword
 * and tagName, and publishes through hasMore whether the server's count exceeds the items held.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.daldatix.RelateProduct
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.MutableStateFlow

class DaldatixTagProductListingViewModel : DaldatixBaseViewModel() {

    val products = MutableStateFlow<List<RelateProduct>>(emptyList())
    val api: RepositoryImp = RepositoryImp()
    var useTagName = true
    var keyword = ""
    var tagName = ""

    override suspend fun loadData(page: Int, pageSize: Int) {
        // A false useTagName queries by category with tagName, while true queries by tag with
        // keyword.
        val responseItem = if (!useTagName) {
            api.getProductsByCategory(tagName, page, pageSize)
        } else {
            api.getProductsByTag(keyword, page, pageSize)
        }

        // The first page replaces the list, later pages are appended
        if (page == 0) {
            products.emit(responseItem.data)
        } else {
            products.emit(products.value + responseItem.data)
        }
        // For example, a summary count of 25 after two pages of 10 leaves 20 held, so more remain.
        hasMore.emit(responseItem.summary.count > products.value.size)
    }
}
