package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ListItemBindingImpl
import hk.gotrip.mobileapp.R

/**
 * A tag chip of the map search; the app's binding mapper pairs ListItemBindingImpl with the
 * layout map_search_header_region_layout.
 */
class MapSearchTagViewHolder(val context: Context, override val binding: ListItemBindingImpl) :
    BaseMapViewHolder(binding) {

    companion object {
        /**
         * Inflates with attachToRoot false: the RecyclerView adds the row itself, and parent only
         * supplies layout params.
         */
        fun create(context: Context, parent: ViewGroup): MapSearchTagViewHolder =
            MapSearchTagViewHolder(
                context,
                ListItemBindingImpl(
                    LayoutInflater.from(context).inflate(R.layout.map_search_header_region_layout, parent, false)
                )
            )
    }
}
