package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.subscrpition.HistoryWrapper
import com.tormevia.nmg.net.getPurchaseHistory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A page of the user's receipts (emags/products/receipts, 10 from page * 10), each with its product from the cache
 * by product_id, as history rows (NewsArticleProvider's type 24). The first page is headed by the newest receipt:
 * in use (25) while the user's profile says the subscription is valid, else expired (23, with the subscribe
 * button). A full page shows the footer (error) and lets the list's end load the next.
 */
fun SubsHistoryViewModel.loadData(loadPage: Int): Job = viewModelScope.launch {
    val newItems = try {
        events.getPurchaseHistory(loadPage * 10, 10).data.orEmpty()
    } catch (e: Exception) {
        // A failed history request stops paging and leaves the current list unchanged.
        hasMore = false
        isLoadMore = false
        loadingState.value = false
        return@launch
    }
    for (item in newItems) cache.getOrPut(item.product_id) { ProductItem(item.product_id) }
    val rows = newItems.map { HistoryWrapper(24, it, cache[it.product_id] as ProductItem) }.toMutableList()
    if (loadPage == 0 && newItems.isNotEmpty()) {
        val valid = try {
            events.getUserInfo("0", null).has_valid_subscription
        } catch (ex: Exception) {
            false
        }
        rows.add(0, HistoryWrapper(if (valid) 25 else 23, newItems[0], cache[newItems[0].product_id] as ProductItem))
    }
    dataState.value = if (loadPage == 0) rows else dataState.value.orEmpty() + rows
    loadingState.value = false
    errorState.value = newItems.size >= 10
    hasMore = newItems.size >= 10
    isLoadMore = false
    page = loadPage + 1
}
