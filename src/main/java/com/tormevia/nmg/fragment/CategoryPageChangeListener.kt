package com.tormevia.nmg.fragment

import android.view.View
import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.LotameHelper
import org.greenrobot.eventbus.EventBus

class CategoryPageChangeListener(val categories: List<CategoryData>, val host : HomeTabsFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(index: Int) {
        EventBus.getDefault().post(NmgMessageEvent.HomePageInteracted())
        EventBus.getDefault().post(NmgMessageEvent.HomeTabSwitch(index))
        // Indices outside the category list are ignored after both events have been posted.
        if (index > -1 && index < categories.size) {
            val category = categories[index]
            (host.binding.c as RecyclerView).visibility = if (category.showBubble()) View.VISIBLE else View.GONE

            val value = category.name
            // Runs only when the tab actually changes, so reselecting a tab does not repeat this
            // call. The flag passed is true when moving to a lower index.
            if (index != host.tabIndex) {
                g4_2.i.k(String.format("/%s", value), index < host.tabIndex)
                host.tabIndex = index
            }
            // Tracking runs on every selection, including a reselect.
            LotameHelper.trackAppCategory(value)
            t_2.M(g4_2.i, "category_click", t_2.n("category_name", value), null, 4)
            g4_2.i.w(null, String.format("/%s", value), "category_listing_page")
        }
    }
}
