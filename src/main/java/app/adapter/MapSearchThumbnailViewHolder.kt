/*
 * Inflates map_search_item_thumbnail_layout into a row holder and fills it. create builds the
 * holder, then bind puts the ViewModelMarker and the MapData item into the binding and applies
 * them.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MapSearchSimpleItemBinding
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker
import hk.gotrip.mobileapp.R

/**
 * A thumbnail of the map search list; a tap selects its article on the map.
 */
class MapSearchThumbnailViewHolder(override val binding: MapSearchSimpleItemBinding) : BaseMapViewHolder(binding) {

    fun bind(viewModel: ViewModelMarker, item: MapData) {
        binding.viewModel = viewModel
        binding.setMapData(item)
        // Applies the new values at once, so a recycled row does not keep showing its previous
        // item until the next frame.
        binding.executePendingBindings()
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): MapSearchThumbnailViewHolder =
            MapSearchThumbnailViewHolder(
                MapSearchSimpleItemBinding(inflater.inflate(R.layout.map_search_item_thumbnail_layout, parent, false))
            )
    }
}
