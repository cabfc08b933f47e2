/*
 * Reacts when a ViewPager tab is selected. It posts two EventBus events, and for an index inside
 * the category list it shows or hides the host's bubble list, reports swipe direction against the
 * host's stored selectedTabIndex, and sends category and page-view tracking calls.
 */
package com.tormevia.nmg.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.TrackingManager
import org.greenrobot.eventbus.EventBus

class CategoryPageChangeListener(val categories: List<CategoryData>, val host : HomeTabsFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(index: Int) {
        EventBus.getDefault().post(NmgMessageEvent.HomePageInteracted())
        EventBus.getDefault().post(NmgMessageEvent.HomeTabSwitch(index))
        // The events are posted for any index, but an out-of-range index skips all binding and
        // tracking work.
        if (index > -1 && index < categories.size) {
            val category = categories[index]
            host.binding.bubbleList.visibility = if (category.showBubble()) View.VISIBLE else View.GONE

            val value = category.name
            // A swipe is tracked only when the index differs from the stored one, with true passed
            // for a move to a lower index (for example 3 to 1). The stored index is then updated,
            // so the next selection compares against 1.
            if (index != host.selectedTabIndex) {
                TrackingManager.instance.trackArticleSwipe(index < host.selectedTabIndex, String.format("/%s", value))
                host.selectedTabIndex = index
            }
            LotameHelper.instance.trackAppCategory(value)
            TrackingManager.instance.trackCategoryClick(value)
            TrackingManager.instance.trackPageView(String.format("/%s", value), "category_listing_page")
        }
    }
}
