/*
 * Maps a checked bottom-tab radio button to a page of the main view pager. The local setTaps turns
 * the button id into the index of the first page of the matching fragment type, and some tabs post
 * refresh events or call view-model methods along the way. The result either switches the pager
 * and records the page being left in lastTabIndex, or, for the map-search value 999, keeps the
 * current page, re-checks its button and opens MapSearchActivity. Every change vibrates briefly.
 */
package com.tormevia.nmg.activity

import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.widget.RadioGroup
import com.tormevia.nmg.fragment.CollectFragment
import com.tormevia.nmg.fragment.ConsumePage
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.fragment.HomeTabsFragment
import com.tormevia.nmg.fragment.DaldaTixFragment
import com.tormevia.nmg.fragment.PaidZoneFragment
import com.tormevia.nmg.fragment.SearchPage
import com.tormevia.nmg.fragment.SettingPage
import com.tormevia.nmg.journey.tv.main.TVMainFragment
import com.tormevia.nmg.model.NmgMessageEvent
import hk.gotrip.mobileapp.R
import org.greenrobot.eventbus.EventBus

class MainTabListener(val activity: MainActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(p0: RadioGroup?, id: Int) {
        val viewPager = activity.binding.viewPager
        val fragments = viewPager.run { adapter as MainActivityMyAdapter }.pages
        // This is read before any switch, so it names the page being left; it is used to restore
        // the page and to set lastTabIndex.
        val tt = viewPager.currentItem

        fun setTaps(): Int {
            return let {
                when (id) {
                    R.id.rbConsume -> {
                        if (activity.binding.tabBar.rbConsume.isChecked) {
                            EventBus.getDefault().post(NmgMessageEvent.ConsumeGuideReload())
                        }
                        // indexOfFirst gives -1 when no page of that type is in the adapter.
                        fragments.indexOfFirst { it is ConsumePage }
                    }
                    R.id.rbVideo -> {

                        activity.viewModel.onVideoButtonClick()
                        activity.tvViewModel.value.hideHasNewTvVideoRedDot()
                        fragments.indexOfFirst { it is TVMainFragment }
                    }
                    R.id.rbCollect -> fragments.indexOfFirst { it is CollectFragment }

                    // Either home fragment type counts as the home page.
                    R.id.rbHome -> fragments.indexOfFirst { it is HomeTabFragment || it is HomeTabsFragment }
                    R.id.rbPaidZone -> {
                        fragments.indexOfFirst { it is PaidZoneFragment }
                    }
                    R.id.rbDaldaTix -> fragments.indexOfFirst { it is DaldaTixFragment }
                    R.id.rbSearch -> {
                        EventBus.getDefault().post(NmgMessageEvent.refreshSearchData())
                        fragments.indexOfFirst { it is SearchPage }
                    }
                    R.id.rbMapSearch-> {
                        // 999 is not a page index; the code below checks for it to open map search
                        // instead of changing pages. Ids that match no tab fall through to index
                        // 0.
                        999
                    }
                    R.id.rbSetting -> fragments.indexOfFirst { it is SettingPage }
                    else -> 0
                }
            }
        }
        val tab = setTaps()
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 20 milliseconds on each tab change.
        vibrator.vibrate(20)
        tab.let {
            if (it == 999) {
                // Map search opens as its own activity, so the pager stays on the page that was
                // showing.
                viewPager.setCurrentItem(tt,false)
                // The radio button for the page shown is checked again.
                activity.binding.tabBar.radioGroup.check(tabIdFor(fragments.getOrNull(tt)))
                activity.startActivity(Intent(activity,
                    MapSearchActivity::class.java
                ))
            }else  {
                // Reset the DaldaTix page when leaving it
                if (fragments[tt] is DaldaTixFragment && it != tt) {
                    EventBus.getDefault().post(NmgMessageEvent.DaldaTixPageReset())
                }
                viewPager.setCurrentItem(it,false)
                activity.refreshTabs()
                activity.lastTabIndex = tt

            }
        }
    }

    /**
     * Reverses setTaps for restoring the checked button; both home fragment types, a null page and
     * any unmatched page all give rbHome.
     */
    private fun tabIdFor(page: Any?): Int = when (page) {
        is ConsumePage -> R.id.rbConsume
        is TVMainFragment -> R.id.rbVideo
        is CollectFragment -> R.id.rbCollect
        is PaidZoneFragment -> R.id.rbPaidZone
        is DaldaTixFragment -> R.id.rbDaldaTix
        is SearchPage -> R.id.rbSearch
        is SettingPage -> R.id.rbSetting
        else -> R.id.rbHome
    }

}
