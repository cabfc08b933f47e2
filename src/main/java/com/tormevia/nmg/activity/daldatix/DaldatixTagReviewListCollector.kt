/*
 * Routes flow emissions into the tag review list by mode: 0 submits reviews, 1 toggles the footer,
 * and any other mode sets the refresh spinner. An adapter that isn't a DaldatixKolReviewAdapter
 * ignores modes 0 and 1.
 */
package com.tormevia.nmg.activity.daldatix

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

class DaldatixTagReviewListCollector(val activity: DaldatixTagReviewListActivity, val mode: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(data: Any?) {
        when (mode) {
            0 -> ((activity.mBinding.recyclerView as RecyclerView).adapter as? DaldatixKolReviewAdapter)?.submitList(data as List<Any>)
            1 -> ((activity.mBinding.recyclerView as RecyclerView).adapter as? DaldatixKolReviewAdapter)?.run {
                hasFooter = data as Boolean
                // The footer flag sits outside the diffed list, so every row is rebound.
                notifyDataSetChanged()
            }
            else -> (activity.mBinding.swipeRefresh as SwipeRefreshLayout).isRefreshing = data as Boolean
        }
    }

}
