/*
 * Observes video data for two fragment kinds chosen by type: 0 refreshes a CollectFragment list,
 * any other value binds one video on a VideoHomeTabFragment. A mismatched fragment makes the cast
 * throw ClassCastException.
 */
package com.tormevia.nmg.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.tormevia.nmg.model.VideoData

class VideoListObserver(
    private val fragment: BaseViewModelFragment<*>,
    private val type: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A null list leaves the current items and views unchanged.
                val list = value as List<VideoData>? ?: return
                val collectFragment = fragment as CollectFragment

                collectFragment.items.clear()
                val binding = collectFragment.binding
                binding.recyclerView.adapter?.notifyDataSetChanged()
                collectFragment.items.addAll(list)

                // The empty view shows only when the new list has no items; refreshing stops in
                // either case.
                if (collectFragment.items.isNotEmpty()) {
                    binding.emptyView.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.VISIBLE
                }
                binding.recyclerView.adapter?.notifyDataSetChanged()
                binding.swipeRefresh.isRefreshing = false
            }

            else -> {
                (fragment as VideoHomeTabFragment).bindVideo(value as VideoData?)
            }
        }
    }
}
