// Kept out of the build with SubscriptionHistoryActivity.
package com.tormevia.nmg.activity

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

/**
 * The subscription history list's load-more (moved out of the shared ScrollListener, where it was type 0).
 */
class SubscriptionHistoryScrollListener(val host: SubscriptionHistoryActivity) : RecyclerView.OnScrollListener() {
    /**
     * Set here only to Int values (0 at first, then a position), which the Int cast in
     * onScrollStateChanged depends on.
     */
    var state: Serializable

    init {
        state = 0
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The subject is the constant 0, so branch 0 always runs.
        when (0) {
            0 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // State is the last visible index, so adding one gives a count. Load-more
                    // fires only when the list has come to rest with its final item on screen. For
                    // example, index 19 of 20 items matches.
                    val lastVisibleItem = (state as Int) + 1
                    val activity = host as SubscriptionHistoryActivity
                    // A position of NO_POSITION (-1), as an empty list reports, gives 0 and so
                    // matches an itemCount of 0.
                    if (lastVisibleItem == activity.adapter.itemCount) {
                        val viewModel = activity.mViewModel
                        Log.d("SubsHistoryViewModel", "loadMore isLoadMore: " + viewModel.isLoadMore)
                        // The isLoadMore flag guards against starting a second page load while one
                        // is still running. It is set before loadPage so that repeated idle events
                        // do nothing.
                        if (!viewModel.isLoadMore) {
                            viewModel.isLoadMore = true
                            viewModel.loadJob = viewModel.loadPage(viewModel.page)
                        }
                    }
                }
            }

        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (0) {
            0 -> {
                // Throws if the list has no layout manager or one that is not a
                // LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Types 0 and 2 only record the position here. The load decision waits for
                // the idle state in onScrollStateChanged.
                state = layoutManager.findLastVisibleItemPosition()
            }

        }
    }
}
