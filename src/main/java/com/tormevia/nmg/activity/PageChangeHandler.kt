/*
 * A single ViewPager listener serves three screens, picked by pageType. Type 0 is the walkthrough
 * in GuideActivity, type 1 is the image gallery in ImageGalleryActivity, and any other value is
 * the main tab pager in MainActivity. The host is cast to the matching activity, so a pageType
 * that does not match the host's class fails with a ClassCastException. Only page selection does
 * real work: it logs tracking first and then updates that screen's UI. The scroll callbacks are
 * routed to handlers that take no action.
 */
package com.tormevia.nmg.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tormevia.nmg.utils.TrackingManager
import androidx.viewpager.widget.ViewPager
import com.tormevia.nmg.fragment.CollectFragment
import com.tormevia.nmg.fragment.ConsumePage
import com.tormevia.nmg.fragment.CategoryPagerAdapter
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.fragment.HomeTabFragment2
import com.tormevia.nmg.fragment.HomeTabsFragment
import com.tormevia.nmg.fragment.DaldaTixFragment
import com.tormevia.nmg.fragment.PaidZoneFragment
import com.tormevia.nmg.fragment.SearchPage
import com.tormevia.nmg.fragment.SettingPage
import com.tormevia.nmg.journey.tv.main.TVMainFragment
import hk.gotrip.mobileapp.R

class PageChangeHandler(val host: BaseActivity, val pageType: Int) :
    ViewPager.OnPageChangeListener {

    /**
     * Logs a 1-based page number, so selecting position 2 logs "3".
     */
    private fun onPageSettled(position: Int) {
        when (pageType) {
            0 -> {
                val instance = TrackingManager.instance
                val bundle = Bundle()
                bundle.putString("walkthrough_image", (position + 1).toString())
                instance.logEvent("walkthrough_swipe", bundle)
            }
        }
    }

    private fun onPageDragged(position: Float, newState: Int, oldState: Int) {
        when (pageType) {
            0 -> {

            }
        }
    }

    private fun onPageStateChange(index: Int) {
        when (pageType) {
            0 -> {
                val activity = host as GuideActivity
                // The titles array needs an entry for every walkthrough page, because the index is
                // used without a range check.
                val title = activity.resources.getStringArray(R.array.walkthrough_page_titles)
                val text = title[index] // get title
                activity.binding.tvDesc.setText(text) // set title
            }

            1 -> {
                val activity = host as ImageGalleryActivity
                // A selection outside the image list is ignored and leaves the caption and share
                // button as they were.
                if (index < 0) return
                if (index >= activity.imageList.size) return
                // The caption is hidden first so that a page without one does not keep the
                // previous page's caption.
                activity.binding.tvCaption.visibility = View.GONE
                val imageUrl = activity.imageList[index]
                if (TextUtils.isEmpty(imageUrl)) {
                    activity.binding.titleBar.rlShare.visibility =
                        View.GONE
                } else {
                    activity.binding.titleBar.rlShare.visibility =
                        View.VISIBLE
                    // A new thread is started on every selection with a non-empty URL, so swiping
                    // back to a page starts another download.
                    Thread {
                        activity.downloadImage(imageUrl) //download the image in seperate thread
                    }.start()
                    // Captions are looked up by image URL, and "== true" treats a null map the
                    // same as a missing key.
                    if (activity.captions?.containsKey(imageUrl) == true) {
                        activity.binding.tvCaption.visibility = View.VISIBLE
                        activity.binding.tvCaption.text = activity.captions?.get(imageUrl)
                    }
                }
            }

            else -> {
                // This branch handles every pageType other than 0 and 1.
                val activity = host as MainActivity
                val pagerAdapter = activity.binding.viewPager.adapter as MainActivityMyAdapter
                val fragments = pagerAdapter.pages
                // An index past the adapter's page list skips everything below, including
                // updateTabIndex and onTabChanged.
                if (index < fragments.size) {
                    activity.viewModel.updateTabIndex(index)

                    // Keeps the bottom tab bar in step with the page's fragment type. A type not
                    // listed here leaves the radio group unchanged, but onTabChanged still runs.
                    when (val fragment = fragments[index]) {
                        is HomeTabsFragment -> {
                            activity.binding.tabBar.radioGroup.check(R.id.rbHome)
                        }

                        is HomeTabFragment -> {
                            activity.binding.tabBar.radioGroup.check(R.id.rbHome)
                            // The inner tab pager is touched only once the home tab is added,
                            // since its binding is not ready before that.
                            if ((fragments[index] as? HomeTabFragment)?.isAdded == true) {
                                val adapter =
                                    (fragments[index] as HomeTabFragment).binding.viewPager.adapter as? CategoryPagerAdapter
                                // The inner pager's current page is acted on only when it is a
                                // HomeTabFragment2. onScrollIdle runs before impressionCheck, and
                                // both use the same adapter's current fragment.
                                val currentFragment = if (adapter?.currentFragment is HomeTabFragment2) {
                                    adapter?.currentFragment as HomeTabFragment2
                                } else {
                                    null
                                }
                                currentFragment?.onScrollIdle()

                                val videoAdapter =
                                    ((fragments[index] as HomeTabFragment).binding.viewPager.adapter) as? CategoryPagerAdapter
                                val currentVideoFragment = videoAdapter?.currentFragment as? HomeTabFragment2
                                currentVideoFragment?.let {
                                    it.getViewModel2().impressionCheck()
                                }
                            }
                        }

                        is CollectFragment -> {
                            activity.binding.tabBar.radioGroup.check(R.id.rbCollect)
                        }

                        is SearchPage -> {
                            activity.binding.tabBar.radioGroup.check(R.id.rbSearch)
                        }

                        is ConsumePage -> {
                            activity.binding.tabBar.radioGroup.check(R.id.rbConsume)
                        }

                        is DaldaTixFragment -> {
                            activity.binding.tabBar.radioGroup.check(R.id.rbDaldaTix)
                        }

                        is SettingPage -> {
                            activity.binding.tabBar.radioGroup.check(R.id.rbSetting)
                        }

                        is PaidZoneFragment -> {
                            activity.binding.tabBar.radioGroup.check(R.id.rbPaidZone)
                        }

                        is TVMainFragment -> {
                            activity.binding.tabBar.radioGroup.check(R.id.rbVideo)
                        }
                    }

                    // Runs after the radio button is checked, for every index within the page
                    // list.
                    activity.onTabChanged()
                }
            }
        }
    }

    private fun onPageEntered(float: Float, position: Int, i: Int) {
        when (pageType) {
            0 -> {

            }
        }
    }

    private fun onPageExited(float: Float, position: Int, i: Int) {
        when (pageType) {
            0 -> {

            }
        }
    }

    private fun onPageLeft(position: Int) {
        when (pageType) {
            0 -> {

            }
        }
    }

    // ViewPager.OnPageChangeListener
    override fun onPageScrollStateChanged(state: Int) {
        onPageLeft(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageDragged(positionOffset, position, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // Tracking is logged before the UI is updated for the selected page.
        onPageSettled(position)
        onPageStateChange(position)
    }

}
