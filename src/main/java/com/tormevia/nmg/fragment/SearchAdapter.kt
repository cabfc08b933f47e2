/*
 * Binds a list of Bubble items into RecyclerView rows, each a padded TextView whose click goes to
 * a BubbleActionClickListener holding the owning HomeTabsFragment, the row position and the item.
 * The only constructor sets type to 0 and an empty list. Every when(type) has only an else branch,
 * so all three adapter callbacks treat dataSource as that list and extra as the fragment.
 */
package com.tormevia.nmg.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.utils.AppUtils
import hk.gotrip.mobileapp.R

/**
 * Shows Bubble chips for a HomeTabsFragment (type 0); the map search tags are in
 * MapSearchTagsListAdapter.
 */
class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as Any, so each use casts it back to a list. The adapter never adds items itself, so
     * getItemCount returns 0 until Bubbles are put into this list.
     */
    val dataSource: Any
    val type: Int
    val extra: Any

    constructor(fragment: HomeTabsFragment) {
        type = 0
        dataSource = ArrayList<Bubble>()
        extra = fragment
    }

    override fun getItemCount(): Int {
        return when (type) {
            else -> (dataSource as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            else -> (holder as BubbleViewHolder).run {
                val list = (dataSource as ArrayList<*>)
                val item = list[position] as Bubble
                textView.text = item.name
                // A new listener is built on each bind, capturing this row's position and item for
                // the click.
                textView.setOnClickListener(BubbleActionClickListener(extra as HomeTabsFragment, position, item))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (type) {
            else -> TextView(parent.context).apply {
                this.textSize = 12f
                setTextColor(ContextCompat.getColorStateList(parent.context, R.color.color_bubble))
                // Padding is 16dp left and right and 8dp top and bottom, converted to pixels and
                // truncated by toInt.
                setPadding(
                    AppUtils.dpToPx(16f).toInt(),
                    AppUtils.dpToPx(8f).toInt(),
                    AppUtils.dpToPx(16f).toInt(),
                    AppUtils.dpToPx(8f).toInt()
                )
                background = ContextCompat.getDrawable(parent.context, R.drawable.bg_bubble)
            }
                .let {
                    BubbleViewHolder(it)
                }
        }
    }
}
