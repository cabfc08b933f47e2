package com.tormevia.nmg.activity.daldatix

import app.adapter.NewsDetailAdapter
import kotlinx.coroutines.flow.FlowCollector

class RewardDetailFlowCollector(val activity: DaldatixRewardDetailActivity, val collectType: Int) :
    FlowCollector<Any?> {

    /**
     * Type 0 expects a List and replaces the NewsDetailAdapter contents. Any other type
     * expects a Boolean refreshing flag. A value of the wrong type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (collectType) {
            0 -> {
                val newsList = value as List<Any>
                // The adapter must already be a NewsDetailAdapter when the first list arrives.
                val adapter = activity.mBinding.recyclerView.adapter as NewsDetailAdapter
                adapter.setList(newsList)
            }
            else -> {
                val isRefreshing = value as Boolean
                activity.mBinding.swipeRefresh.isRefreshing = isRefreshing
                // once loading has finished, pull-to-refresh is turned off
                if (!isRefreshing) {
                    activity.mBinding.swipeRefresh.isEnabled = false
                }
            }
        }
    }
}
