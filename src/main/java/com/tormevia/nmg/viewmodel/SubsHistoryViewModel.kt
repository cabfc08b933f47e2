/*
 * Loads one page of subscription history from the repository, pairs each record with a product
 * entry from the in-memory cache, and publishes the result to LiveData observers. Page 0 replaces
 * the shown list, and only its first record is kept; later pages are appended to the current
 * value. loadingState is set to false before each return, and page stores the next page to
 * request.
 */
package com.tormevia.nmg.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.subscrpition.History
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SubsHistoryViewModel(private val events: RepositoryImp) : BaseViewModel() {
    private var cache = HashMap<String, Any?>()

    val dataState = androidx.lifecycle.MutableLiveData<List<SubsHistoryDataItem>>()

    var hasMore = true
    var page = 0

    val loadingState = androidx.lifecycle.MutableLiveData<Boolean>()
    val errorState = androidx.lifecycle.MutableLiveData<Boolean>()

    fun loadData(loadPage:Int) {
        viewModelScope.launch {
            Log.d("SubsHistoryViewModel", "load data page: ${loadPage} size: 10")
            var newItems:List<History> = listOf()

            try {
                // The argument is loadPage * 10, for example 20 for page 2; a null data field
                // becomes an empty list.
                newItems = events.getSubscriptionHistory(
                    loadPage * 10
                ).data ?: listOf()
            } catch (e: Exception) {
                // A failed request stops paging and leaves dataState unchanged.
                hasMore = false
                loadingState.value = false
                return@launch
            }

            // Collects ids with no cache key; an id shared by several records is added once per
            // record.
            var neededToBeLoadedProductIds = mutableListOf<String?>()
            for (item in newItems) {
                val itemId = item.product_id
                if (cache.containsKey(itemId).not()) {
                    neededToBeLoadedProductIds.add(itemId)
                }
            }

            try {
                if (neededToBeLoadedProductIds.isNotEmpty()) {
                    //商品信息不在这里拉取，直接继续
                    suspendCoroutine<Unit> { it.resume(Unit) }
                    Log.d("SubsHistoryViewModel", "load product finish")
                }
            } catch (e: Exception) {
                Log.e("SubsHistoryViewModel", "loadProductList $e")
                hasMore = false
                loadingState.value = false
                // Only a failed first page clears the shown list; later pages keep what is already
                // displayed.
                if (loadPage == 0) {
                    dataState.value = listOf()
                }
                return@launch
            }

            var displayItems = newItems.map {
                SubsHistoryDataItem(
                    product = cache[it.product_id] as ProductItem,
                    history = it
                )
            }.toList()

            //去拉一下用户信息，看看是不是要更新Pro
            if (loadPage == 0 && displayItems.isNotEmpty()) {
                // Errors here are only logged, so this step never stops the load.
                try {
                    val userInfo = events.getUserInfo("0", null)
                    userInfo.has_valid_subscription
                } catch (ex: Exception) {
                    Log.e("SubsHistoryViewModel", ex.toString())
                }
                //只显示第一条
                displayItems = listOf(
                    SubsHistoryDataItem(
                        history = newItems[0],
                        product = cache[newItems[0].product_id] as ProductItem
                    )
                )
            }

            if (loadPage == 0) {
                dataState.value = displayItems
            } else {
                // Appends to the current list, so 10 shown items plus 10 new ones give 20.
                dataState.value = (dataState.value ?: listOf()) + displayItems
            }

            loadingState.value = false
            // True when the page came back full, with 10 or more records.
            errorState.value = newItems.size >= 10

            hasMore = false
            page = loadPage + 1
        }
    }
}
