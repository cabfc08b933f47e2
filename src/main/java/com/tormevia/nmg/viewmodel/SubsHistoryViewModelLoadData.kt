package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.subscrpition.HistoryWrapper
import com.tormevia.nmg.model.subscrpition.HistoryWrapperKt
import com.tormevia.nmg.net.getPurchaseHistory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A page of the user's receipts (emags/products/receipts, 10 from page * 10), each with its product from the cache
 * by product_id, as history rows (SUBC_ITEM_NORMAL, NewsArticleProvider 24's view type). The first page is headed by the newest receipt:
 * in use (SUBC_ITEM_HEADER_WORKING) while the user's profile says the subscription is valid, else expired (SUBC_ITEM_HEADER_EXPIRED, with the subscribe
 * button). A full page shows the footer (error) and lets the list's end load the next.
 */
fun SubsHistoryViewModel.loadData(loadPage: Int): Job = viewModelScope.launch {
    val newItems = try {
        // Page 2 asks for 10 receipts starting at offset 20.
        events.getPurchaseHistory(loadPage * 10, 10).data.orEmpty()
    } catch (e: Exception) {
        // A failed history request stops paging and leaves the current list unchanged.
        hasMore = false
        isLoadMore = false
        loadingState.value = false
        return@launch
    }
    // One ProductItem per product_id. A product repeated across pages shares the cached item.
    for (item in newItems) cache.getOrPut(item.product_id) { ProductItem(item.product_id) }
    val rows = newItems.map { HistoryWrapper(HistoryWrapperKt.SUBC_ITEM_NORMAL, it, cache[it.product_id] as ProductItem) }.toMutableList()
    if (loadPage == 0 && newItems.isNotEmpty()) {
        val valid = try {
            events.getUserInfo("0", null).has_valid_subscription
        } catch (ex: Exception) {
            false
        }
        // The header repeats the newest receipt, so page 0 holds one row more than it has
        // receipts.
        rows.add(0, HistoryWrapper(if (valid) HistoryWrapperKt.SUBC_ITEM_HEADER_WORKING else HistoryWrapperKt.SUBC_ITEM_HEADER_EXPIRED, newItems[0], cache[newItems[0].product_id] as ProductItem))
    }
    // Page 0 replaces the list; later pages append to it.
    dataState.value = if (loadPage == 0) rows else dataState.value.orEmpty() + rows
    loadingState.value = false
    errorState.value = newItems.size >= 10
    // A page of exactly 10 counts as full. If no more exist, the next request returns empty and
    // paging stops.
    hasMore = newItems.size >= 10
    isLoadMore = false
    page = loadPage + 1
}
