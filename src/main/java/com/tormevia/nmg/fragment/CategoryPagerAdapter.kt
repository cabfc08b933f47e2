package com.tormevia.nmg.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.tormevia.nmg.widget.TabViewPager

/**
 * The home tab's category pager: one page per category, and the page its pager now shows. Each
 * category page it puts in place learns its pager and this adapter.
 */
class CategoryPagerAdapter(fm: FragmentManager, pages: FragmentPagerItems) : FragmentPagerItemAdapter(fm, pages) {

    var viewPager: ViewPager? = null

    /**
     * Null while viewPager is unset, and for a page the adapter has not instantiated.
     */
    val currentFragment: Fragment?
        get() = viewPager?.let { getPage(it.currentItem) }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { page ->
            if (page is HomeTabFragment2) {
                // The cast throws unless the pager is a TabViewPager.
                page.tabPager = container as TabViewPager
                page.impressionTracker = this
            }
        }
}
