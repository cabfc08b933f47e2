package com.tormevia.nmg.fragment

import android.graphics.Rect
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.HomeTabViewModel
import com.tormevia.nmg.widget.RankView
import com.tormevia.nmg.widget.TabViewPager

/**
 * The mode decides how host is cast: 0 and 1 expect SearchPage, every other value expects
 * HomeTabFragment2.
 */
class ScrollTrackingListener(val host: BaseViewModelFragment<*>, val mode: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Each new drag starts counting from zero, so swipe events are measured per gesture.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            nextReportThreshold = 0
            totalScrollY = 0
        }
    }

    var nextReportThreshold = 0
    var totalScrollY = 0
    fun accumulateScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalScrollY += dy
        // One event is reported per 200 px of downward scroll. For example, 450 px sends two
        // events and leaves the threshold at 400.
        if (totalScrollY - nextReportThreshold >= 200) {
            nextReportThreshold += 200
            when (mode) {
                0, 1 -> TrackingManager.instance.sendPageEvent("page_swipe_up", null, (host as SearchPage))
                else -> TrackingManager.instance.sendPageEvent("page_swipe_up", null, (host as HomeTabFragment2))
            }
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            2 -> {
                accumulateScroll(view, dx, dy)
                // 当 RecyclerView 滚动时，重新判断哪些子项全部可见
                val homeTabFragment2 = host as HomeTabFragment2;
                // Load more only when no refresh is in progress and the list has reached its end.
                if (!(homeTabFragment2.binding.recyclerView as SwipeRefreshLayout).isRefreshing &&
                    !view.canScrollVertically(1)
                ) {
                    (homeTabFragment2.getViewModel2() as HomeTabViewModel).loadMore()
                    try {
                        val tabPager: TabViewPager? = homeTabFragment2.tabPager
                        // Horizontal paging stays off unless a fully checked bubble item is a
                        // RankView, which turns it back on.
                        tabPager?.setHorizontalEnable(false)
                        if ((homeTabFragment2.adapter?.k == homeTabFragment2 ||
                                    !(homeTabFragment2.binding.bubbleList as RecyclerView).canScrollHorizontally(1))
                        ) {
                            val layoutManager =
                                ((homeTabFragment2.binding.bubbleList as RecyclerView).layoutManager as LinearLayoutManager)
                            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                            // Covers every item the layout manager reports between the first and
                            // last visible positions; items that are not attached are skipped.
                            for (i in firstVisibleItem..lastVisibleItem) {
                                val itemView = layoutManager.findViewByPosition(i)
                                if (itemView != null) {
                                    val parentView = homeTabFragment2.binding.bubbleList as RecyclerView
                                    val itemRect = Rect()
                                    itemView.getGlobalVisibleRect(itemRect)
                                    val parentRect = Rect()
                                    parentView.getGlobalVisibleRect(parentRect)
                                    val isFullyVisible = parentRect.contains(itemRect)
                                    Log.d(
                                        "VisibleItem",
                                        "Item $i fully visible: $isFullyVisible, itemView=$itemView"
                                    )
                                    if (itemView is RankView) {
                                        homeTabFragment2.tabPager?.setHorizontalEnable(true)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                accumulateScroll(view, dx, dy)
            }
        }
    }

}
