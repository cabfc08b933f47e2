/*
 * Sets item margins during binding in a list adapter whose view type comes from each data item's
 * type field. G runs the base binding, then acts on positions above 0 that are not d.size. It sets
 * a 16dp top margin and pulls types 5 and 4 up by 2dp unless the item before is type 6. It adds a
 * 16dp bottom margin at d.size - 1 and re-enables the item view.
 */
package daldatix

import android.view.ViewGroup

import com.chad.library.adapter.base.e_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.daldatix.vmodel.DaldatixHomePageVM
import com.tormevia.nmg.utils.CommonUtils

class DaldatixHomePageAdapter :
    e_2() {
    override fun G(
        holder: BaseViewHolder,
        position: Int
    ) {
        super.G(holder, position)
        if (position > 0 && position != d.size) {
            // A view whose params are not margin-based gets no margin change, but it is still
            // enabled below.
            val layoutParams =
                holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let { param ->
                param.topMargin =
                    CommonUtils.dpToPx(16f).toInt()
                // Items of type 5 or 4 overlap the previous item unless it is of type 6
                if (e(position) == 5 || e(
                        position
                    ) == 4
                ) {
                    val previous = position - 1
                    if (previous >= 0 && e(previous) != 6) {
                        param.topMargin =
                            -CommonUtils.dpToPx(2f).toInt()
                    }
                }
                if (position == d.size - 1) {
                    param.bottomMargin =
                        CommonUtils.dpToPx(16f).toInt()
                }
            }
        }
        holder.itemView.isEnabled = true
    }

    override fun M(
        position: Int,
        data: List<DaldatixHomePageVM>
    ): Int =
        data[position].type
}
