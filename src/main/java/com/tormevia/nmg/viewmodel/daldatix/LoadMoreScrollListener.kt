/*
 * Asks the view model for the next page once a list stops scrolling within two items of its end.
 * onScrolled records the last visible position, and onScrollStateChanged reads it when the state
 * turns idle, then increments the shared page counter and calls fetchingData.
 */
package com.tormevia.nmg.viewmodel.daldatix

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class LoadMoreScrollListener(
    val viewModel: DaldatixBaseViewModel
) : RecyclerView.OnScrollListener() {

    var lastVisibleItem = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
        // Near the end of the list once scrolling has stopped: load the next page
        val shouldLoadMore = run {
            // With no adapter, itemCount is Int.MAX_VALUE, so the check fails and no page is
            // requested.
            val itemCount = recyclerView.adapter?.itemCount ?: Int.MAX_VALUE
            // For example, with 20 items and last visible position 18, 20 >= 20, so a load starts.
            lastVisibleItem + 2 >= itemCount
        }

        if (isIdle && shouldLoadMore) {
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.getAdConfig()) {
                viewModel.page++
                viewModel.fetchingData(viewModel.page)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // The position is only updated for linear layout managers. Under any other manager it
            // keeps its previous value, which starts at 0.
            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        }
    }
}
