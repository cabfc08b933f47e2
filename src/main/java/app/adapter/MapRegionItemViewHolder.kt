package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.MapSearchCardBinding
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker
import hk.gotrip.mobileapp.R

/**
 * A district row of the region dialog: its name, its article count, and a check while it is the
 * selected one. A tap hands the name to the view model.
 */
class MapRegionItemViewHolder(override val binding: MapSearchCardBinding) : BaseMapViewHolder(binding) {

    fun bind(viewModel: ViewModelMarker, name: String, articles: Int, selected: Boolean) {
        binding.viewModel = viewModel
        binding.setTitle(name)
        binding.setPrice(articles.toString())
        // INVISIBLE rather than GONE keeps the check's space, so names line up whether or not a
        // row is selected.
        binding.setIconVisibility(if (selected) View.VISIBLE else View.INVISIBLE)
        // Binds now rather than on the next frame, so a recycled row never shows the previous
        // district.
        binding.executePendingBindings()
    }

    companion object {
        /**
         * The inflater must be non-null; a null one throws at the !! before anything is inflated.
         */
        operator fun invoke(inflater: LayoutInflater?, parent: ViewGroup?): MapRegionItemViewHolder =
            MapRegionItemViewHolder(
                MapSearchCardBinding(inflater!!.inflate(R.layout.map_search_item_region_layout, parent, false))
            )
    }
}
