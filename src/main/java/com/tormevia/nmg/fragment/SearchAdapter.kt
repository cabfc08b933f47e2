package com.tormevia.nmg.fragment

import app.adapter.MapSearchTagViewHolder
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker
import hk.gotrip.mobileapp.R

/**
 * Serves two layouts chosen by the constructor. Type 0 shows Bubble chips for a HomeTabsFragment,
 * and any other type shows map search tags. The meaning of dataSource and extra depends on type.
 */
class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val dataSource: Any
    val type: Int
    val extra: Any

    /**
     * Here dataSource holds the Context used to create holders and extra holds the view model.
     * Binding casts extra to MapSearchViewModel, so the marker passed in must also be one.
     */
    constructor(context: Context, viewModel: ViewModelMarker) {
        type = 1
        dataSource = context
        extra = viewModel
    }

    /**
     * The bubble list starts empty. Until something fills dataSource, getItemCount returns 0.
     */
    constructor(fragment: HomeTabsFragment) {
        type = 0
        dataSource = ArrayList<Bubble>()
        extra = fragment
    }

    override fun getItemCount(): Int {
        return when (type) {
            0 -> (dataSource as ArrayList<*>).size
            else -> (extra as MapSearchViewModel).tags.value?.size ?: 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> (holder as BubbleViewHolder).run {
                val list = (dataSource as ArrayList<*>)
                val item = list[position] as Bubble
                textView.text = item.name
                textView.setOnClickListener(BubbleActionClickListener(extra as HomeTabsFragment, position, item))
            }
            else -> {
                // Only positions below the tag count are bound, so the list is non-null here
                // unless tags changes between counting and binding.
                val item = (extra as MapSearchViewModel).tags.value!![position]
                // A tag counts as added only if the current markers contain it. When markers is
                // null, every tag shows as not added.
                val added = (extra as MapSearchViewModel).markers.value?.contains(item)
                    ?: false
                (holder as MapSearchTagViewHolder).binding.presenter = extra as ViewModelMarker
                holder.binding.item = item
                // Any tagId other than "Food" or "Travel" gets the literal label "Travel", not the
                // localized string.
                holder.binding.label =
                    when (item.tagId) {
                        "Food" -> holder.context.resources.getString(R.string.food)
                        "Travel" -> holder.context.resources.getString(R.string.travel)
                        else -> "Travel"
                    }

                holder.binding.iconTint =
                    if (item.tagId == "Food") R.drawable.ic_map_search_food else R.drawable.ic_map_search_travel
                // The coloured background appears only when the tag is added. A tag that is not
                // added, or whose id is unknown, gets the disabled background.
                holder.binding.backgroundRes =
                    if (item.tagId == "Food" && added) {
                        R.drawable.map_search_tag_rounded_bg_food
                    } else if (item.tagId == "Travel" && added) {
                        R.drawable.map_search_tag_rounded_bg_travel
                    } else {
                        R.drawable.map_search_tag_rounded_bg_disable
                    }
                // The colour is stored in visibilityFlag and the View visibility in tintColor, so
                // the layout must read these fields with that swap.
                holder.binding.visibilityFlag =
                    if (added) {
                        ResourcesCompat.getColor(
                            holder.context.resources,
                            R.color.white,
                            holder.context.theme
                        )
                    } else {
                        ResourcesCompat.getColor(
                            holder.context.resources,
                            R.color.map_search_tag_text_disabled,
                            holder.context.theme
                        )
                    }
                holder.binding.tintColor =
                    when (added) {
                        true -> View.VISIBLE
                        false -> View.INVISIBLE
                    }
                // Applies the bindings now rather than on the next frame, so a recycled holder
                // never shows the previous item's state.
                holder.binding.executePendingBindings()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (type) {
            // Type 0 builds the chip in code: 12sp text, 16dp horizontal and 8dp vertical padding.
            0 -> TextView(parent.context).apply {
                this.textSize = 12f
                setTextColor(ContextCompat.getColorStateList(parent.context, R.color.color_bubble))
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
            else -> MapSearchTagViewHolder.create(dataSource as Context, parent)
        }
    }
}
