/*
 * Supplies per-item spacing for several RecyclerView lists, with type choosing the rule set. The
 * view-based getItemOffsets handles most types itself. For any other type it calls super, whose
 * default calls the older position-based overload, and that overload handles types 6 and 7. Each
 * branch first lets super clear the rect and then sets its own offsets, all from the item's
 * adapter position.
 */
package com.tormevia.nmg.activity.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.dpToPx
import com.blankj.utilcode.util.SizeUtils

// type selects which list's spacing rules are applied
class SpacingItemDecoration(val type: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // getChildAdapterPosition returns -1 for a view being removed, so such a view is
                // handled as a non-first item.
                val index = parent.getChildAdapterPosition(view)
                val margin = SizeUtils.dp2px(16f)
                // Example: the first item gets 16dp left and 16dp right, and later items get only
                // 16dp right, so the gaps and the outer edges are all 16dp.
                outRect.set(if (index == 0) SizeUtils.dp2px(16f) else 0, 0, margin, 0)
            }

            1, 10 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position: Int = parent.getChildAdapterPosition(view)
                // Two columns: position 3 gives col 1, so 4dp left and 16dp right. Inner gaps are
                // 4 + 4 = 8dp, outer edges 16dp, and each item gets 8dp above and below.
                val col = position % 2
                val left = (if (col == 0) dpToPx(16f) else dpToPx(4f)).toInt()
                val right = (if (col == 1) dpToPx(16f) else dpToPx(4f)).toInt()
                outRect.set(left, dpToPx(8f).toInt(), right, dpToPx(8f).toInt())
            }

            2, 11 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val index = parent.getChildAdapterPosition(view)
                if (index == 0) {
                    // Negative offsets make neighbouring items overlap by 2dp, and the first item
                    // is also pulled up 2dp.
                    outRect.set(0, -dpToPx(2f).toInt(), 0, -dpToPx(2f).toInt()) //TOP
                } else {
                    outRect.set(0, 0, 0, -dpToPx(2f).toInt())
                }
            }

            3 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val index = parent.getChildAdapterPosition(view)
                val margin = AppUtils.dpToPx(8f).toInt()
                val margin2 = AppUtils.dpToPx(12f).toInt()
                // The first item gets 16dp on its left, every item 8dp on its right and 12dp above
                // and below.
                outRect.set(if (index == 0) margin * 2 else 0, margin2, margin, margin2)
            }

            4 -> {
                super.getItemOffsets(outRect, view, parent, state)
                var left = 0
                var right = 0
                val index = parent.getChildAdapterPosition(view)
                // Index 0 gets no side insets. Odd indices get 30dp left and 6dp right, and even
                // non-zero indices get 6dp left and 30dp right. The bottom is 30dp for index 0 and
                // 24dp for the rest.
                if (index != 0 && index % 2 == 1) {
                    left = SizeUtils.dp2px(30f)
                    right = SizeUtils.dp2px(6f)
                } else if (index != 0 && index % 2 == 0) {
                    left = SizeUtils.dp2px(6f)
                    right = SizeUtils.dp2px(30f)
                }
                outRect.set(
                    left,
                    0,
                    right,
                    if (index == 0) SizeUtils.dp2px(30f) else if (index != 0) SizeUtils.dp2px(
                        24f
                    ) else 0
                )
            }

            5 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val index = parent.getChildAdapterPosition(view)

                val mainActivity = NmgApplication.instance
                val appPreferences = NmgApplication.getInstance().appPreferences()
                // The preference is read on every call, so a change shows at the next layout pass.
                val isCompact = appPreferences.compactLayout
                if (isCompact) {
                    val margin = AppUtils.dpToPx(4f).toInt()
                    // Compact: the first item gets 8dp left, every item 4dp above and below, and
                    // there is no right gap.
                    outRect.set(if (index == 0) AppUtils.dpToPx(8f).toInt() else 0, margin, 0, margin)
                } else {
                    val margin = AppUtils.dpToPx(8f).toInt()
                    val margin3 = AppUtils.dpToPx(8f).toInt()
                    // Normal: the first item gets 16dp left, every item 8dp right and 8dp below,
                    // and there is no top gap.
                    outRect.set(if (index == 0) margin3 * 2 else 0, 0, margin3, margin)
                }
            }

            8, 9 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val index = parent.getChildAdapterPosition(view)
                if (index == 0) {
                    // 8dp above the first item and below every item gives even 8dp gaps between
                    // rows.
                    outRect.set(0, dpToPx(8f).toInt(), 0, dpToPx(8f).toInt()) //TOP
                } else {
                    outRect.set(0, 0, 0, dpToPx(8f).toInt())
                }
            }

            else -> super.getItemOffsets(outRect, view, parent, state)
        }

    }

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        when (type) {
            6, 7 -> {
                outRect.set(0, 0, 0, 0)
                if (itemPosition == 0) {
                    // Example with 5 items: position 0 gets 16dp left and 8dp right, positions 1
                    // to 3 get 8dp right, and position 4 gets 16dp right.
                    outRect.set(dpToPx(16f).toInt(), 0, dpToPx(8f).toInt(), 0)
                } else {
                    // This is the last index. With a single item, position 0 matches the first
                    // branch, so that item gets 8dp rather than 16dp on its right.
                    val count = (parent.adapter?.itemCount ?: 0) - 1
                    if (itemPosition == count) {
                        outRect.set(0, 0, dpToPx(16f).toInt(), 0)
                    } else {
                        outRect.set(0, 0, dpToPx(8f).toInt(), 0)
                    }
                }
            }

            else -> {
                // All types other than 6 and 7 take the default offsets here.
                super.getItemOffsets(outRect, itemPosition, parent)
            }
        }
    }
}
