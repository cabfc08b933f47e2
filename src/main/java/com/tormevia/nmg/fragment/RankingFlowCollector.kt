/*
 * Collects values from HomeTabFragment2 flows, and mode decides how each value is applied. Mode 0
 * adds a page of rows to the list, mode 1 drives the refresh spinner, and mode 2 records
 * impressions for visible news rows. Any other mode copies ranking widget settings onto the list
 * adapter. Every branch reads or writes state owned by the fragment, such as its dataList,
 * listAdpater or binding views, so emit works directly on that UI state.
 */
package com.tormevia.nmg.fragment

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.RankingWidgetDTO
import com.tormevia.nmg.viewmodel.BaseHomeTabViewModel
import kotlinx.coroutines.flow.FlowCollector
import viewutils.ViewUtils

class RankingFlowCollector(val fragment: HomeTabFragment2, val mode: Int) : FlowCollector<Any?> {
    /**
     * Builds a collector in mode 3, which emit handles in its ranking-widget branch.
     */
    constructor(fragment: HomeTabFragment2, scope: kotlinx.coroutines.y_2) : this(fragment, 3)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val list = value as List<Any?>?
                (fragment.binding.swipeRefreshLayout as SwipeRefreshLayout).visibility = View.VISIBLE
                fragment.isLoadingMore = false
                val isRefresh = fragment.isRefresh
                val dataList = fragment.dataList
                // On refresh the old rows are cleared before new ones are added, so a refresh
                // replaces the list while any other page is appended.
                if (isRefresh) {
                    dataList.clear()
                    (fragment.binding.recyclerView as RecyclerView).adapter?.f()
                }
                // Disable loading more when fewer than 20 items arrive
                if (list == null || list.isEmpty() || list.size < 20) {
                    // Nothing here turns loading more back on: a page of 15 turns it off, while a
                    // full page of 20 leaves the flag as it was.
                    fragment.listAdpater.loadMoreEnabled = false
                }
                // The adapter is attached on the first page that arrives, before any rows are
                // added.
                if ((fragment.binding.recyclerView as RecyclerView).adapter == null) {
                    (fragment.binding.recyclerView as RecyclerView).adapter = fragment.listAdpater
                }
                if (list != null) {
                    dataList.addAll(list)
                }
                (fragment.binding.recyclerView as RecyclerView).adapter?.f()
            }

            1 -> {
                (fragment.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = value as Boolean
            }

            2 -> {
                // Records impressions for the news items currently visible in the list
                try {
                    // Tracking stops only if the tab is neither the pager's current fragment nor
                    // visible on screen; either one alone is enough to go on.
                    if (fragment.pagerAdapter?.currentFragment != fragment &&
                        !ViewUtils.isVisibleOnScreen(fragment.binding.recyclerView as RecyclerView)
                    ) {
                        // This return ends only the handling of this value; the collector still
                        // receives later emissions.
                        return
                    }
                    val manager = (fragment.binding.recyclerView as RecyclerView).layoutManager as? LinearLayoutManager
                    val first = manager?.N0()
                    val last = manager?.O0()
                    // If the layout manager is not a LinearLayoutManager, or either lookup returns
                    // null, nothing is tracked.
                    if (manager == null || first == null || last == null) {
                        return
                    }
                    val firstPosition = manager.q(first)?.let { RecyclerView.L(it) }
                    val lastPosition = manager.q(last)?.let { RecyclerView.L(it) }
                    // A negative position on either end stops tracking.
                    if (firstPosition == null || firstPosition <= -1 || lastPosition == null || lastPosition <= -1) {
                        return
                    }
                    val dataList = fragment.dataList
                    val newsList = ArrayList<NewsData>()
                    for (item in dataList) {
                        if (item is NewsData) {
                            newsList.add(item)
                        }
                    }
                    val allNews = newsList.toMutableList()
                    // newsList and allNews only gate the work: impressions are built only when
                    // dataList holds at least one NewsData.
                    if (allNews.isNotEmpty()) {
                        // The index is taken over dataList so that it matches the adapter
                        // position, and non-news rows are skipped.
                        val impressions = dataList.mapIndexedNotNull { index, item ->
                            val data = item as? NewsData
                            // Only rows inside the inclusive range firstPosition to lastPosition
                            // that are not yet tracked are reported, and track is called on each
                            // one as it is reported.
                            if (data != null && index <= lastPosition && firstPosition <= index && !data.isTracked()) {
                                data.track()
                                // Position among non-ad items, counted from 1
                                val nonAdCount = dataList.subList(0, index).count { it is NewsData && it.type != "ad" }
                                // For a dataList of news, ad-typed news, header, news, the item at
                                // index 3 gets a nonAdCount of 1, so its triple is (3, 2, item).
                                Triple(index, nonAdCount + 1, data)
                            } else {
                                null
                            }
                        }
                        (fragment.viewModel2 as BaseHomeTabViewModel).setCategory(fragment.categoryName)
                        (fragment.viewModel2 as BaseHomeTabViewModel).setFragment(fragment)
                        (fragment.viewModel2 as BaseHomeTabViewModel).trackImpressions(impressions)
                    }
                } catch (e: Exception) {
                    // Any exception is printed and swallowed, so emit returns normally and
                    // collection continues.
                    e.printStackTrace()
                }
            }

            else -> {
                // A null widget turns ranking off. Otherwise ranking is on only if status is true
                // and html is not blank; for example, status true with html made only of spaces
                // gives false.
                val it = value as RankingWidgetDTO?
                if ((fragment.binding.recyclerView as RecyclerView).getAdapter() == null) {
                    (fragment.binding.recyclerView as RecyclerView).setAdapter(fragment.listAdpater)
                }
                Log.i(
                    "RankView",
                    "RankView#category=" + fragment.categoryName + ",repeatOnLifecycle#" + com.blankj.utilcode.util.c_2.b(
                        it
                    )
                )
                Log.i(
                    "RankView",
                    "RankView#category=" + fragment.categoryName + "#binding.recycleView.adapter=" + (fragment.binding.recyclerView as RecyclerView).getAdapter()
                )
                if (it != null) {
                    val enable = it.status && !it.html.isBlank()
                    Log.i(
                        "RankView",
                        "RankView#category=" + fragment.categoryName + "#enable=" + enable
                    )
                    // Both branches set the same four adapter fields, and rankingLoaded is reset
                    // to false on every emission.
                    val adapter = fragment.listAdpater
                    val firstTab = fragment.isFirstTab()
                    adapter.rankingEnabled = enable
                    adapter.isFirstTab = firstTab
                    adapter.rankingLoaded = false
                    adapter.rankingWidget = it
                } else {
                    Log.i("RankView", "RankView#category=" + fragment.categoryName + "#enable=else")
                    val adapter = fragment.listAdpater
                    val firstTab = fragment.isFirstTab()
                    adapter.rankingEnabled = false
                    adapter.isFirstTab = firstTab
                    adapter.rankingLoaded = false
                    adapter.rankingWidget = null
                }
            }
        }
    }
}
