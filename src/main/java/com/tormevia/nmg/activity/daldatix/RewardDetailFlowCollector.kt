package com.tormevia.nmg.activity.daldatix

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.adapter.ArticleContentAdapter
import kotlinx.coroutines.flow.FlowCollector

class RewardDetailFlowCollector(val activity: DaldatixRewardDetailActivity, val collectType: Int) :
    FlowCollector<Any?> {

    /**
     * Type 0 expects a List and replaces the ArticleContentAdapter contents. Any other type
     * expects a Boolean refreshing flag. A value of the wrong type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (collectType) {
            0 -> {
                val newsList = value as List<Any>
                // The adapter must already be an ArticleContentAdapter when the first list
                // arrives.
                val adapter = (activity.mBinding.e as RecyclerView).adapter as ArticleContentAdapter
                adapter.submitList(newsList)
            }
            else -> {
                val isRefreshing = value as Boolean
                (activity.mBinding.d as SwipeRefreshLayout).isRefreshing = isRefreshing
                // once loading has finished, pull-to-refresh is turned off
                if (!isRefreshing) {
                    (activity.mBinding.d as SwipeRefreshLayout).isEnabled = false
                }
            }
        }
    }
}
