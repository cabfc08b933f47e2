/*
 * Feeds each video list emitted by LiveData into a NewsListAdapter, then stops the swipe-refresh
 * spinner unless the owner's view model still reports refreshing. A pageFlag of 0 means the owner
 * is VideosDetailActivity, and any other value means VideoHomeTabFragment; the cast throws if the
 * owner is of the other type.
 */
package com.tormevia.nmg.activity

import app.adapter.NewsListAdapter
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.fragment.VideoHomeTabFragment
import com.tormevia.nmg.model.VideoData

class VideoListObserver(
    val adapter: NewsListAdapter,
    val activity: Any,
    val refreshLayout: SwipeRefreshLayout,
    val pageFlag: Int
) : Observer<Any> {

    override fun onChanged(t: Any) {
        val b = refreshLayout
        val dl = activity
        val ap = adapter
        val mode = pageFlag
        val list = t as List<VideoData>

        if (mode == 0) {
            applyList(ap, list)
            if (!(dl as VideosDetailActivity).viewModel.isRefreshing) {
                b.isRefreshing = false
            }
        } else {
            applyList(ap, list)
            if (!(dl as VideoHomeTabFragment).videoDetailListViewModel.isRefreshing) {
                b.isRefreshing = false
            }
        }
    }

    private fun applyList(adapter: NewsListAdapter, list: List<VideoData>) {
        if (adapter.getItems().isEmpty()) {
            adapter.setItems(list)
        } else if (list.size > adapter.getItems().size) {
            // Last item in the adapter that is not an ad
            val lastAdItem = adapter.getItems().last { (it as VideoData).item_type != "ad" } as VideoData
            // Only a longer list whose entry at itemCount-1 matches the last non-ad adapter item
            // by id and item_type has its tail appended. For example, with 10 adapter items and a
            // 15-item list whose tenth entry matches, entries 10 to 14 are appended; a mismatch
            // replaces everything.
            if (lastAdItem.id == list[adapter.itemCount - 1].id &&
                lastAdItem.item_type == list[adapter.itemCount - 1].item_type) {
                adapter.appendItems(list.subList(adapter.getItems().size, list.size))
            } else {
                adapter.setItems(list)
            }
        } else {
            // A list no longer than the current one replaces the contents wholesale.
            adapter.setItems(list)
        }
    }
}
