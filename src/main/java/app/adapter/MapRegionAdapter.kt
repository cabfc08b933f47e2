/*
 * Shows one region group as a collapsible list: position 0 is always a header, and while
 * isExpanded is true each district region follows as its own row. Tapping the header flips
 * isExpanded, and its observer redraws the whole list, so the row count and the header's arrow
 * change together.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.model.mapsearch.MapDistricts
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker
import kotlin.properties.Delegates

class MapRegionAdapter constructor(
    private val regionName: String, private val districts: MapDistricts,
    private val viewModel: ViewModelMarker
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Expanding or collapsing the header shows or hides the region rows
    var isExpanded: Boolean by Delegates.observable(false) { _, _, _ -> notifyDataSetChanged() }

    /**
     * Each tap reassigns isExpanded, and the observable calls notifyDataSetChanged on every
     * assignment.
     */
    private val onHeaderClick = View.OnClickListener { isExpanded = !isExpanded }
    override fun getItemCount(): Int {
        // The header is counted on top of the regions: with 4 regions expanded there are 5 rows,
        // and collapsed just 1.
        return if (isExpanded) districts.regions.size+ 1 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_HEADER) {
            MapRegionHeaderViewHolder(
                LayoutInflater.from(parent.context), parent
            )
        } else {
            MapRegionItemViewHolder(
                LayoutInflater.from(parent.context), parent
            )
        }
    }


    /**
     * {@inheritDoc}
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as BaseMapViewHolder
        when (itemHolder) {
            is MapRegionItemViewHolder -> {
                // Row positions are shifted by one for the header, so position 1 reads regions[0].
                // A null region leaves the row without a bind call.
                val region = districts.regions[position - 1]
                if (region != null) {
                    val name = region.name ?: ""
                    val articles = region.articles ?: 0
                    // Requires the view model to be a MapSearchViewModel, or the cast throws; a
                    // row is marked selected when the current search term equals the region's
                    // name.
                    val selected = (viewModel as MapSearchViewModel).searchTerm.value == region.name
                    itemHolder.bind(viewModel, name, articles, selected)
                }
            }
            is MapRegionHeaderViewHolder -> {
                itemHolder.bind(viewModel, this.regionName ,this.isExpanded, this.onHeaderClick)
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ITEM_VIEW_TYPE_HEADER else ITEM_VIEW_TYPE_ITEM
    }

    companion object {

        // A custom view type value is assigned to differentiate the header views from the item views.
        private const val ITEM_VIEW_TYPE_HEADER = 2

        // A custom view type value is assigned to differentiate the header views from the item views.
        private const val ITEM_VIEW_TYPE_ITEM = 1
    }
}
