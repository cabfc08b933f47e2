/*
 * Inflates map_search_item_article_preview_layout into a card holder. create builds it, and bind
 * sets the ViewModelMarker and MapData on the binding and applies them at once.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MapSearchItemBinding
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker
import hk.gotrip.mobileapp.R

/**
 * An article card of the map search preview; the card and its button open the article.
 */
class TrackSelectionHolder(override val binding: MapSearchItemBinding) : BaseMapViewHolder(binding) {

    fun bind(viewModel: ViewModelMarker, item: MapData) {
        binding.viewModel = viewModel
        binding.setMapData(item)
        binding.executePendingBindings()
    }

    companion object {
        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the card to parent
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): TrackSelectionHolder =
            TrackSelectionHolder(
                MapSearchItemBinding(inflater.inflate(R.layout.map_search_item_article_preview_layout, parent, false))
            )
    }
}
