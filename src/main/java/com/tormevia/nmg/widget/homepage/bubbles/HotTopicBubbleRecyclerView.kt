/*
 * RecyclerView that shows the hot-topic bubbles for one home tab. initView makes the view visible,
 * then starts a coroutine on the view model's scope. That coroutine installs a fresh BubbleAdapter
 * and spacing decoration and observes the category list. Each emission becomes one bubble list per
 * category, and updateAdapterList copies the entry at this view's position into the adapter.
 */
package com.tormevia.nmg.widget.homepage.bubbles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BubbleAdapter
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.model.toBubbles
import com.tormevia.nmg.viewmodel.homepage.HomePageCategoryViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HotTopicBubbleRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var updateJob: Job? = null

    fun initView(
        viewModel: HomePageCategoryViewModel,
        lifecycleOwner: HomeTabFragment,
        hotTopicBubbleListener: HomeTabFragment,
        position: Int
    ) {
        visibility = View.VISIBLE

        // Cancels the coroutine from an earlier initView call, so a call that has not yet run
        // cannot install its adapter over this one.
        updateJob?.cancel()
        updateJob = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.getRemoteConfig()) {
            val categoryAdapter = BubbleAdapter(hotTopicBubbleListener)
            adapter = categoryAdapter
            // Removes the first decoration before adding the new one, so calling initView again
            // does not stack spacing.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(SpacingItemDecoration(5), -1)

            // One bubble list per category; the observer picks the list at this page's position
            viewModel.categoryList
                .map { categories -> categories?.map { it.bubbles?.toBubbles() } }
                .observe(lifecycleOwner) { bubbleList ->
                    updateAdapterList(position, categoryAdapter, bubbleList)
                }
        }
    }

    private fun updateAdapterList(position: Int, bubbleAdapter: BubbleAdapter, bubbleList: List<List<Any>?>?) {
        bubbleList ?: return
        // Returns without change when the mapped list or this position's entry is null; position
        // must also be within the list's size.
        val list = bubbleList[position] ?: return
        // Replaces the adapter's contents in place and redraws every row, because the new list may
        // differ anywhere.
        bubbleAdapter.bubbles.clear()
        bubbleAdapter.bubbles.addAll(list)
        bubbleAdapter.notifyDataSetChanged()
    }
}
