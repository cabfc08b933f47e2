/*
 * Shows the map search's tags as styled chips. Each chip's look depends on whether the tag is
 * among the view model's markers. The adapter keeps no copy of either list and reads the view
 * model's LiveData values only when the RecyclerView asks, so a change shows only on the next
 * rebind. The same view model is handed to every row as its presenter.
 */
package com.tormevia.nmg.fragment

import app.adapter.MapSearchTagViewHolder
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker
import hk.gotrip.mobileapp.R

/**
 * The map search tags, read from the view model. Binding casts the view model to
 * MapSearchViewModel, so the marker passed in must also be one.
 */
class MapSearchTagsListAdapter(val context: Context, val viewModel: ViewModelMarker) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The cast throws if the marker is not a MapSearchViewModel; a null tags value counts as
        // no rows.
        return (viewModel as MapSearchViewModel).tags.value?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position comes from the RecyclerView, so it is below the size getItemCount last
        // reported.
        val item = (viewModel as MapSearchViewModel).tags.value!![position]
        // Matching uses the markers list's contains, so equality decides; a null markers value
        // counts as not added.
        val added = (viewModel as MapSearchViewModel).markers.value?.contains(item)
            ?: false
        (holder as MapSearchTagViewHolder).binding.presenter = viewModel
        // The label below is chosen from the tag id alone.
        holder.binding.setItem(item)
        // Any tag id other than "Food" or "Travel" gets the literal label "Travel", not the
        // localized string.
        holder.binding.setLabel(
            when (item.id) {
                "Food" -> holder.context.resources.getString(R.string.food)
                "Travel" -> holder.context.resources.getString(R.string.travel)
                else -> "Travel"
            })
        // Only the id "Food" gets the food drawable; every other id, including unknown ones, gets
        // the travel drawable.
        holder.binding.setIconTint(
            if (item.id == "Food") R.drawable.ic_map_search_food else R.drawable.ic_map_search_travel)
        // The coloured background needs both a known id and membership in markers. For example, an
        // added "Hotel" tag or a "Food" tag not in markers both fall through to the disabled
        // background.
        holder.binding.setIconResId(
            if (item.id == "Food" && added) {
                R.drawable.map_search_tag_rounded_bg_food
            } else if (item.id == "Travel" && added) {
                R.drawable.map_search_tag_rounded_bg_travel
            } else {
                R.drawable.map_search_tag_rounded_bg_disable
            })
        // Passes a colour int resolved against the row's theme: white when added, the disabled
        // text colour otherwise.
        holder.binding.setVisibilityFlag(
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
            })
        // INVISIBLE rather than GONE keeps the row's layout size the same whether or not the tag
        // is added.
        holder.binding.setTintColor(
            when (added) {
                true -> View.VISIBLE
                false -> View.INVISIBLE
            })
        // Applies the new values now, so a recycled row does not keep the previous tag's state
        // until the next frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row is a fresh MapSearchTagViewHolder built with the adapter's context.
        return MapSearchTagViewHolder.create(context, parent)
    }
}
