package com.tormevia.nmg.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.fragment.SearchPage
import java.io.Serializable

/**
 * Shared scroll listener; [type] selects the host it serves.
 * [state] holds the last visible position. (The subscription history's and the news detail view's branches
 * stand in SubscriptionHistoryScrollListener and NewsDetailViewScrollListener.)
 */
class ScrollListener : RecyclerView.OnScrollListener {
    /**
     * Fixed by the constructor that ran: 2 SearchPage. Both callbacks branch on it and cast host and state
     * to match.
     */
    val type: Int
    val host: Any
    /**
     * Type 2 keeps an Int, the last visible adapter position written by onScrolled.
     */
    var state: Serializable

    constructor(host: SearchPage) : super() {
        type = 2
        this.host = host
        state = 0
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            2 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val page = host as SearchPage
                    val adapter = page.binding.rvResult.adapter
                    if (adapter != null && (state as Int) + 1 == adapter.itemCount) {
                        // A page is requested only while the adapter still shows a footer and no
                        // request is in flight. The current keyword text is passed so the next
                        // page matches the search.
                        if (page.resultAdapter.hasFooter && !page.isLoadMore) {
                            page.isLoadMore = true
                            val vm = page.getViewModel2()
                            vm.loadMore(page.binding.searchEdit.text.toString())
                        }
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            2 -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                state = layoutManager.findLastVisibleItemPosition()
            }
        }
    }
}
