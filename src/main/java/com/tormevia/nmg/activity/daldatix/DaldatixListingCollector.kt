/*
 * Routes flow emissions into the listing screen by mode: 0 submits a new trialer list, 1 toggles
 * the footer, and any other mode sets the refresh spinner.
 */
package com.tormevia.nmg.activity.daldatix

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

class DaldatixListingCollector(val activity: DaldatixListingActivity, val mode: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(data: Any?) {
        when (mode) {
            0 -> ((activity.mBinding.recyclerView as RecyclerView).adapter as? ItrialerAdapter)?.submitList(data as List<Any>)
            // hasFooter isn't part of the submitted list, so the diff can't see it and every row
            // is rebound instead. An adapter that isn't an ItrialerAdapter skips the emission.
            1 -> ((activity.mBinding.recyclerView as RecyclerView).adapter as? ItrialerAdapter)?.run {
                hasFooter = data as Boolean
                notifyDataSetChanged()
            }
            else -> (activity.mBinding.swipeRefresh as SwipeRefreshLayout).isRefreshing = data as Boolean
        }
    }

}
