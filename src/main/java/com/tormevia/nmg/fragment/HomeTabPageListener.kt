/*
 * Reacts to home category pager events. Each page selection posts bus events, publishes the new
 * and previous tab to the category view model and reports the category. When scrolling settles,
 * the adapter's current page fragment runs idle handling and an impression check.
 */
package com.tormevia.nmg.fragment

import adapters.MyFragmentPageAdapter
import android.util.Log
import androidx.fragment.app.t_2
import androidx.appcompat.widget.g4_2
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.viewmodel.BaseHomeTabViewModel
import com.tormevia.nmg.viewmodel.homepage.HomePageCategoryViewModel
import com.tormevia.nmg.widget.TabViewPager
import kotlin.Pair
import org.greenrobot.eventbus.EventBus
import pager.SimplePageChangeListener

class HomeTabPageListener(
  val fragment: HomeTabFragment
) : SimplePageChangeListener() {
  override fun onPageSelected(position: Int) {
    EventBus.getDefault().post(NmgMessageEvent.HomePageInteracted())
    EventBus.getDefault().post(NmgMessageEvent.HomeTabSwitch(position))
    Log.d("category", "category# position=$position previousPosition=${fragment.tabIndex}")
    val value = fragment.categoryViewModel.value as HomePageCategoryViewModel
    // Captured before tabIndex is overwritten below, so the pair is (new, previous); e.g. moving
    // from tab 3 to tab 1 sends (1, 3).
    val previousIndex = fragment.tabIndex
    value.tabChange.setValue(Pair(position, previousIndex))
    fragment.setupBubbles(position)
    val categories = fragment.categories
    // Missing categories or an out-of-range position skip all reporting and leave tabIndex
    // unchanged.
    if (categories != null && position > -1 && position < categories.size) {
      val name = categories[position].name
      if (position != fragment.tabIndex) {
        // The flag is true when moving to a lower index, e.g. tab 3 to tab 2, and false for a
        // higher one; reselecting the current tab skips this call entirely.
        if (position < fragment.tabIndex) {
          g4_2.i.k("/${name}", true)
        } else {
          g4_2.i.k("/${name}", false)
        }
        fragment.tabIndex = position
      }
      LotameHelper.instance.trackCategory(name)
      t_2.M(g4_2.i, "category_click", t_2.n("category_name", name), null, 4)
      val pv = "/$name"
      g4_2.i.w(null, pv, "category_listing_page")

    }
  }

  override fun onPageScrollStateChanged(state: Int) {
    // 0: the pager has come to rest
    if (state == 0) {
      val fragment1 = ((fragment.binding.tabViewPager as TabViewPager).adapter as MyFragmentPageAdapter).fragment
      Log.i("RecyclerViewImpression", "onPageScrollStateChanged, state=$state, cate=${(fragment1 as HomeTabFragment2).categoryName}")
      val fragment2 = ((fragment.binding.tabViewPager as TabViewPager).adapter as MyFragmentPageAdapter).fragment
      (fragment2 as HomeTabFragment2).onScrollIdle()
      val fragment3 = ((fragment.binding.tabViewPager as TabViewPager).adapter as MyFragmentPageAdapter).fragment
      ((fragment3 as HomeTabFragment2).viewModel2 as BaseHomeTabViewModel).impressionCheck()
    }
  }
}
