/*
 * Applies changes to the detail pager according to kind: 0 appends a detail, 1 inserts one at an
 * index, 2 jumps to the page with a matching id, and any other kind dismisses the activity's
 * popup. After each change to newsList the adapter is told that all of its data changed, so every
 * page is rebound.
 */
package com.tormevia.nmg.activity.newsdetail

import androidx.viewpager2.widget.ViewPager2
import callback.CallbackHolder
import com.quatavia.mobile.design.widgets.inapppopupnotification.InAppPopUpContent
import com.tormevia.nmg.model.NewsDetail
import kotlin.Pair

class NewsDetailListUpdater(val activity: NewsDetailActivity2, val kind: Int): CallbackHolder {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val detail = value as NewsDetail
                activity.newsList.add(detail)
                (activity.binding.viewPager as ViewPager2).adapter?.notifyDataSetChanged()
                return Unit
            }
            1 -> {
                val pair = value as Pair<Int,NewsDetail>
                // pair.first is the insert index; it must lie in 0..size, or add throws
                // IndexOutOfBoundsException.
                activity.newsList.add(pair.first,pair.second)
                (activity.binding.viewPager as ViewPager2).adapter?.notifyDataSetChanged()
                return Unit
            }
            2 -> {
                val id = value as Int?
                val index = activity.newsList.indexOfFirst { it.id == id }
                (activity.binding.viewPager as ViewPager2).setCurrentItem(index,false)
                return Unit
            }
            else -> {
                (value as InAppPopUpContent)
                activity.popupHelper.controller.dismiss()
                return Unit
            }
        }
    }
}
