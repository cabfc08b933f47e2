package com.tormevia.nmg.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

/**
 * The home tab's category pager: one page per category, and the page its pager now shows.
 */
class CategoryPagerAdapter(fm: FragmentManager, pages: FragmentPagerItems) : FragmentPagerItemAdapter(fm, pages) {

    var viewPager: ViewPager? = null

    val currentFragment: Fragment?
        get() = viewPager?.let { getPage(it.currentItem) }
}
