/*
 * Dispatches the map search screen's callbacks: each instance is fixed to one action by
 * `actionIndex`, and `invoke` runs only that action's branch against the owning
 * `MapSearchActivity`. The branches share the activity's state. `regionDialog` is created by
 * action 0 and cleared by 24 and 27, `lastItem` is kept by 4, and `pagerEnabled` is set by 7 and
 * the fallback branch. The rest either log analytics or move the map camera. The payload's
 * expected type depends on the action, and a mismatched payload fails at its cast.
 */
package com.tormevia.nmg.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import callback.CallbackHolder
import com.facebook.appevents.internal.e_2
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.tormevia.nmg.fragment.MapSearchRegionSelectionDialogFragment
import com.tormevia.nmg.model.NMGClusterItem
import databinding.LoginSheetBinding
import hk.gotrip.mobileapp.R

/**
 * Handles the map search screen's callbacks; [actionIndex] selects which one this instance runs.
 */
class MapSearchEventHandler(val activity: MapSearchActivity, val actionIndex: Int) : CallbackHolder {
    /**
     * Payload types by action: Boolean for 1 and 8, a list for 3 and 5, `NMGClusterItem` for 4, a
     * numeric String for 6, an Int string resource for 18, `LatLngBounds` for 25 and 27,
     * `CameraUpdate` for 26 and 28, and a Bundle or null for the analytics actions; the other
     * actions ignore it.
     */
    override fun invoke(`object`: Any?): Any {
        // `run` makes the activity the receiver, so names such as `regionDialog`, `lastItem` and
        // `mPager` below are the activity's own members.
        activity.run {
            when (actionIndex) {
                0 -> {
                    // expand the bottom sheet
                    sheetBehavior.D(3)
                    // The null check keeps a single region dialog open; until action 24 or 27
                    // nulls the field, repeated action 0 calls open nothing new.
                    if (regionDialog == null) {
                        regionDialog = MapSearchRegionSelectionDialogFragment()
                        regionDialog!!.show(supportFragmentManager, regionDialog!!.tag)
                    }
                }
                1 -> {
                    // A null payload leaves the flag alone, and the safe cast also skips when the
                    // renderer is another type.
                    val togglePins = `object` as Boolean?
                    if (togglePins != null) {
                        (clusterManager().e as? MapSearchClusterRenderer)?.useCustomClusters = togglePins
                    }
                }
                2 -> {
                    (screenHelper.host as MapSearchActivity).finish()
                }
                3 -> {
                    // Actions 3 and 5 do the same thing.
                    attachListLoadingDelegate(`object` as List<Nothing>)
                }
                4 -> {
                    val clusterItem = `object` as NMGClusterItem
                    // put the previously selected pin back with its regular icon
                    lastItem?.let {
                        // Only a different article's pin is rebuilt, so tapping the same pin twice
                        // skips this step; a null title, snippet or iconType throws here.
                        if (it.articleId != clusterItem.articleId) {
                            clusterManager().e(
                                NMGClusterItem(
                                    it.articleId,
                                    it.position,
                                    it.title!!,
                                    it.snippet!!,
                                    if (it.iconType!! == "food") {
                                        R.drawable.bitmap_map_search_food_pin
                                    } else {
                                        R.drawable.bitmap_map_search_idea_pin
                                    },
                                    it.iconType!!,
                                    false
                                )
                            )
                        }
                    }
                    clusterManager().e(clusterItem)
                    clusterManager().c()
                    // Recorded last so that the next action 4 call can restore this pin.
                    lastItem = clusterItem
                }
                5 -> {
                    attachListLoadingDelegate(`object` as List<Nothing>)
                }
                6 -> {
                    (`object` as String?)?.let {
                        // The payload must be decimal text: "12" gives 12, while "abc" throws
                        // `NumberFormatException`, which is not caught. A null payload skips the
                        // call.
                        e_2.y(screenHelper.host as MapSearchActivity, Integer.parseInt(it), 0, "")
                    }
                }
                7 -> {
                    // Action 7 and the fallback branch mirror each other: this one disables the
                    // pager and animates to page 0, while any index outside 0–28 enables it and
                    // animates to page 1.
                    pagerEnabled = false
                    mPager.setCurrentItem(0, true)
                }
                8 -> {
                    // The payload must be non-null: true shows the bar, and false removes it from
                    // the layout.
                    progressBar.visibility = if (`object` as Boolean) View.VISIBLE else View.GONE
                }
                9 -> {
                    // Actions 9–23 log a named event with `eventParams()`; action 9 has no Bundle,
                    // and actions 19 and 20 log the same event name.
                    analytics.logEvent(null, "back_click", eventParams())
                }
                10 -> {
                    analytics.logEvent(`object` as Bundle?, "map_pin_filter_click", eventParams())
                }
                11 -> {
                    analytics.logEvent(`object` as Bundle?, "map_pin_click", eventParams())
                }
                12 -> {
                    analytics.logEvent(`object` as Bundle?, "map_gesture", eventParams())
                }
                13 -> {
                    analytics.logEvent(`object` as Bundle?, "map_district_list_close", eventParams())
                }
                14 -> {
                    analytics.logEvent(`object` as Bundle?, "article_listing_item_click", eventParams())
                }
                15 -> {
                    // Actions 15 and 16 report the same screen and differ only in the flag.
                    analytics.openScreen("/map", true)
                }
                16 -> {
                    analytics.openScreen("/map", false)
                }
                17 -> {
                    // This action uses a fixed "/map/article_preview" path in place of
                    // `eventParams()`.
                    analytics.logEvent(
                        `object` as Bundle?, "map_article_preview_back_click",
                        "/map/article_preview"
                    )
                }
                18 -> {
                    binding.run {
                        ((sheet as LoginSheetBinding).titleView as TextView).text = getString(`object` as Int)
                    }
                }
                19 -> {
                    analytics.logEvent(`object` as Bundle?, "map_article_preview_horizontal_swipe", eventParams())
                }
                20 -> {
                    analytics.logEvent(`object` as Bundle?, "map_article_preview_horizontal_swipe", eventParams())
                }
                21 -> {
                    analytics.logEvent(`object` as Bundle?, "map_district_btn_click", eventParams())
                }
                22 -> {
                    analytics.logEvent(`object` as Bundle?, "map_article_preview_item_click", eventParams())
                }
                23 -> {
                    analytics.logEvent(`object` as Bundle?, "map_district_click", eventParams())
                }
                24 -> {
                    regionDialog?.dismiss()
                    // Clearing the field lets a later action 0 create a fresh dialog.
                    regionDialog = null
                }
                25 -> {
                    val bounds = `object` as LatLngBounds?
                    try {
                        // The padding is 100 pixels. A null bounds or a failed camera move is
                        // printed and swallowed, leaving the camera where it was.
                        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds!!, 100)
                        moveCamera(cameraUpdate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                26 -> {
                    // Unlike the bounds actions, a null update here is not caught and reaches the
                    // caller; action 28 is identical.
                    val update = `object` as CameraUpdate?
                    moveCamera(update!!)
                }
                27 -> {
                    val bounds = `object` as LatLngBounds?

                    regionDialog?.dismiss()
                    regionDialog = null
                    // expand the bottom sheet
                    sheetBehavior.D(3)

                    try {
                        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds!!, 100)
                        moveCamera(cameraUpdate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                28 -> {
                    val update = `object` as CameraUpdate?
                    moveCamera(update!!)
                }
                else -> {
                    pagerEnabled = true
                    mPager.setCurrentItem(1, true)
                }
            }
        }
        // Every branch that finishes returns `Unit`.
        return Unit
    }
}
