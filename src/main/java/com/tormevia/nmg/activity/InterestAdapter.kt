/*
 * A BaseAdapter that shows one InterestItemCell per category and reuses a recycled cell when one
 * is given. Each bind gives the cell a new InterestClickListener for its current item. That
 * listener flips the item's isSelected flag, restyles the cell, and posts an NmgMessageEvent to
 * EventBus.
 */
package com.tormevia.nmg.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.widget.InterestItemCell
import hk.gotrip.mobileapp.R
import org.greenrobot.eventbus.EventBus

/** The interest grid of SelectInterestActivity: one InterestItemCell per category, a tap selects or clears it. */
class InterestAdapter(private val items: List<Any>) : BaseAdapter() {
    override fun getCount() = items.size

    /**
     * This returns the raw element, so callers must cast it themselves.
     */
    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A convertView that is not an InterestItemCell is dropped, and a new cell is made
        // instead.
        val cell = convertView as? InterestItemCell ?: InterestItemCell(parent.context, null)
        // Every item must be a CategoryData, or this cast throws.
        val item = items[position] as CategoryData
        (cell.binding.titleView as TextView).text = item.name
        (cell.binding.titleView as TextView).setBackgroundResource(if (item.isSelected) R.drawable.interest_checked_bg else R.drawable.interest_bg)
        // The listener is replaced on each bind, so a recycled cell acts on the item it now shows.
        cell.setOnClickListener(InterestClickListener(item, cell))
        return cell
    }
}

/** A cell's tap: the interest branch (kind 13) of the merged app.listener.TaggedClickListener, moved here. */
class InterestClickListener(val owner: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
                // Both casts assume the arguments given in getView: the item, then its cell.
                val item = owner as CategoryData
                val cell = payload as InterestItemCell
                // The item's flag decides the branch, and the listener changes that flag itself,
                // so each tap toggles it.
                if (item.isSelected) {
                    item.isSelected = false
                    (cell.binding.titleView as TextView).setBackgroundResource(R.drawable.interest_bg)
                    (cell.binding.titleView as TextView).setTextColor(Color.parseColor("#ffffff"))
                    // Clearing a selection posts PlusInterest with the item.
                    EventBus.getDefault()
                        .post(NmgMessageEvent.PlusInterest(item))
                } else {
                    // Selecting sets the flag before posting, so subscribers see the item already
                    // selected.
                    item.isSelected = true
                    (cell.binding.titleView as TextView)
                        .setBackgroundResource(R.drawable.interest_checked_bg)
                    (cell.binding.titleView as TextView)
                        .setTextColor(
                            ContextCompat.getColor(cell.context, R.color.colorPrimary),
                        )
                    // Selecting posts AddInterest with the item.
                    EventBus.getDefault()
                        .post(NmgMessageEvent.AddInterest(item))
                }
    }
}
