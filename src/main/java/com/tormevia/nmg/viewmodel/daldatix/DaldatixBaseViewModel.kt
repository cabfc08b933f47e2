package com.tormevia.nmg.viewmodel.daldatix

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class DaldatixBaseViewModel: BaseViewModel() {

    abstract suspend fun loadData(page: Int, pageSize: Int)

    var page = 0
    var isLoading = false

    val refreshingState = MutableStateFlow(false)
    val loadingState = MutableStateFlow(false)
    // True while the server reports more rows than the list holds
    val hasMore = MutableStateFlow(false)
    // The names the member profile's loadData reads: the page being loaded, and hasMore
    val pageIndex get() = page
    val loading get() = hasMore

    // Only the first page toggles the loading indicator
    suspend fun fetchingData(page: Int) {
        try {
            if (page == 0) loadingState.emit(true)

            // The page size is fixed at 20 for every page.
            loadData(page, 20)

        } catch (e: Exception) {
            // Failures are swallowed, so callers never see them. page keeps any value already
            // advanced by the scroll listener.
            Log.d("BaseListingPage", e.message.toString())
            e.printStackTrace()
        } finally {
            if (page == 0) loadingState.emit(false)
        }
    }

    fun attachLoadMoreListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this))
    }

    fun attachRefreshListener(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener {
            pageRefresh()
        }
    }

    fun pageRefresh() {
        viewModelScope.launch(dispatcherProvider.getAdConfig()) {
            // Resetting to 0 makes this fetch toggle loadingState, and later scroll loads continue
            // from page 1.
            page = 0
            // The swipe spinner follows refreshingState until the first page is back.
            refreshingState.emit(true)
            fetchingData(page)
            refreshingState.emit(false)
        }
    }

}
