package com.tormevia.nmg.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Loads the category's next page once the list has stopped near its end, unless a page is already
 * loading.
 */
class LoadMoreScrollListener(private val fragment: HomeTabFragment2) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = recyclerView.adapter?.itemCount ?: return
        // Acts only once scrolling has settled, so one fling asks for one page. The +2 means the
        // last visible row is one of the last two, e.g. row 18 or 19 of 20.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.isLoading &&
            layoutManager.findLastVisibleItemPosition() + 2 >= itemCount
        ) {
            fragment.getViewModel2().loadMoreDatas()
        }
    }
}
