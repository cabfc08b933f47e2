/*
 * Supplies per-item spacing for three RecyclerViews, with kind choosing the list. Kind 0 is a
 * horizontal list and kind 1 a vertical list, both hosted by VideoDetailView; any other kind is
 * the main list hosted by HomeTabFragment2. Each branch reads the item's adapter position and
 * writes left, top, right and bottom offsets into outRect, replacing what the default
 * implementation set. The horizontal and vertical branches give the first and last items extra
 * edge space. The main branch adds space only around ad items and after a carousel.
 */
package com.tormevia.nmg.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsListAdapter
import com.tormevia.nmg.fragment.HomeTabFragment2
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.utils.AppUtils

/**
 * target must be a VideoDetailView for kinds 0 and 1 and a HomeTabFragment2 for any other kind, or
 * the casts throw.
 */
class SpacingItemDecoration(
    private val target: Any,
    private val kind: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (kind) {
            // case 0: ItemDecoration for HorizontalList
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val viewPosition = parent.getChildAdapterPosition(view)
                val ctx = target as VideoDetailView

                // Position 0 gets 20dp on the left. Each later item gets 10dp on the left, and the
                // last one also gets 20dp on the right, so the row has 20dp margins at both ends
                // and 10dp gaps between items.
                if (viewPosition == 0) {
                    outRect.set(VideoDetailView.dpToPx(20F), 0, 0, 0)
                } else {
                    // With no adapter the count falls back to -1, so the last-item test compares
                    // against -2 and the item gets the middle spacing.
                    val adapterItemCount = parent.adapter?.itemCount ?: -1
                    if (viewPosition == adapterItemCount - 1) {
                        outRect.set(
                            VideoDetailView.dpToPx(10F),
                            0,
                            VideoDetailView.dpToPx(20F),
                            0
                        )
                    } else {
                        outRect.set(VideoDetailView.dpToPx(10F), 0, 0, 0)
                    }
                }
            }

            // case 1: ItemDecoration for VerticalList
            1 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val viewPosition = parent.getChildAdapterPosition(view)
                val ctx = target as VideoDetailView

                // There is 25dp above the first item and 20dp above each later one, and the last
                // item also gets 25dp below it.
                if (viewPosition == 0) {
                    outRect.set(0, VideoDetailView.dpToPx(25F), 0, 0)
                } else {
                    // Unlike the horizontal branch, this branch throws NullPointerException when
                    // no adapter is set.
                    val adapterItemCount = parent.adapter!!.itemCount
                    if (viewPosition == adapterItemCount - 1) {
                        outRect.set(
                            0,
                            VideoDetailView.dpToPx(20F),
                            0,
                            VideoDetailView.dpToPx(25F)
                        )
                    } else {
                        outRect.set(0, VideoDetailView.dpToPx(20F), 0, 0)
                    }
                }
            }

            // case 2: ItemDecoration for main list
            else -> {
                super.getItemOffsets(outRect, view, parent, state)
                val viewPosition = parent.getChildAdapterPosition(view)
                val ctx = target as HomeTabFragment2

                // Determine if the item at this position is an ad
                val isAd = if (viewPosition >= 0 && ctx.items.size > viewPosition) {
                    // Reached only for a position inside ctx.items. NO_POSITION (-1) and positions
                    // past the end of the list fall through to false below.
                    val item = ctx.items[viewPosition]
                    // News and video items mark ads in different fields, type and item_type. Any
                    // other item class is never treated as an ad.
                    when (item) {
                        is NewsData -> item.type == "ad"
                        is VideoData -> item.item_type == "ad"
                        else -> false
                    }
                } else {
                    false
                }

                val adapter = parent.adapter as? NewsListAdapter
                val adapterHasCarousel = adapter?.hasCarousel ?: false
                val viewLPosition = parent.getChildAdapterPosition(view)

                // topMargin and bottomMargin
                val topMargin: Int = if (adapterHasCarousel && viewLPosition == 1) {
                    // When the adapter has a carousel, the item at position 1 follows it and gets
                    // 10dp on top. This applies even if that item is an ad, so it takes precedence
                    // over the ad's 5dp.
                    AppUtils.dpToPx(10F).toInt()
                } else if (isAd) {
                    AppUtils.dpToPx(5F).toInt()
                } else {
                    0
                }

                // Ads get 5dp above and below, so two adjacent ads sit 10dp apart.
                val bottomMargin: Int = if (isAd) {
                    AppUtils.dpToPx(5F).toInt()
                } else {
                    0
                }

                // No horizontal offsets are applied in the main list.
                outRect.set(0, topMargin, 0, bottomMargin)
            }
        }
    }
}
