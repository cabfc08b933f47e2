/*
 * Applies flow emissions to the event detail screen: mode 0 swaps the article list, and any other
 * mode drives the pull-to-refresh spinner.
 */
package com.tormevia.nmg.activity.daldatix

import adapter.ArticleContentAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

class DaldatixEventDetailCollector(val activity: DaldatixEventDetailActivity, val mode: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(data: Any?) {
        when (mode) {
            0 -> ((activity.binding.recyclerView as RecyclerView).adapter as ArticleContentAdapter).setList(data as List<Nothing>)
            else -> (activity.binding.swipeRefresh as SwipeRefreshLayout).run {
                val value = data as Boolean
                isRefreshing = value
                // Once loading ends, swipe refresh is switched off for good, so the screen can't
                // be pulled again.
                if (!value) isEnabled = false
            }
        }
    }

}
