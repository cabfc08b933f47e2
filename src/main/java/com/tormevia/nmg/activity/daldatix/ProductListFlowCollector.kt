package com.tormevia.nmg.activity.daldatix

import com.tormevia.nmg.model.daldatix.RelateProduct
import kotlinx.coroutines.flow.FlowCollector

class ProductListFlowCollector(val activity: DaldatixTagProductListActivity, val collectType: Int) :
    FlowCollector<Any?> {

    /**
     * Type 0 is the product list, 1 the load-more flag and any other type the refreshing flag. If
     * the adapter is not an DaldatixListAdapter, the list and footer updates do nothing.
     */
    override suspend fun emit(value: Any?) {
        when (collectType) {
            0 -> {
                val items = value as List<RelateProduct>
                (activity.mBinding.recyclerView.adapter as? DaldatixListAdapter)?.submitList(items)
            }
            1 -> {
                val loadingMore = value as Boolean
                (activity.mBinding.recyclerView.adapter as? DaldatixListAdapter)?.also { adapter ->
                    adapter.hasFooter = loadingMore
                    // Toggling hasFooter changes both the item count and the last row's view type,
                    // so everything is rebound.
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val isRefreshing = value as Boolean
                activity.mBinding.swipeRefresh.isRefreshing = isRefreshing
            }
        }
    }
}
