package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker
import app.databinding.ImageCardBinding
import app.databinding.DaldatixExpandableCardBinding
import hk.gotrip.mobileapp.R

class MapRegionHeaderViewHolder(
    override val binding: ImageCardBinding
) : BaseMapViewHolder(binding) {

    fun bind(
        viewModel: ViewModelMarker
        ,
        item: String,
        expanded: Boolean,
        onHeaderClickListener: View.OnClickListener
    ) {
        val designBinding = this.binding as DaldatixExpandableCardBinding


        with(designBinding) {
            mImageUrl = item
            invalidateAll()
            // This applies the title immediately, so a recycled header doesn't briefly show the
            // previous region name.
            executePendingBindings()

            // Update the arrow image based on whether the item is expanded or not
            binding.cardImage.rotation = if (expanded) 180f else 0f

            // Both the arrow and the card toggle expansion, so either one can be tapped.
            binding.cardImage.setOnClickListener(onHeaderClickListener)
            binding.cardView.setOnClickListener(onHeaderClickListener)
        }


    }

    companion object {

        /**
         * Returns the view holder instance.
         *
         * @param inflater The layout inflater to be used while inflating the layout.
         * @param parent The parent view.
         *
         * @return The view holder instance.
         */
        operator fun invoke(inflater: LayoutInflater?, parent: ViewGroup?): MapRegionHeaderViewHolder {
            // A null inflater throws here. attachToRoot is false because RecyclerView attaches the
            // view itself.
            val itemBinding = DaldatixExpandableCardBinding(inflater!!.inflate(R.layout.map_search_item_tag_layout, parent, false))
            return MapRegionHeaderViewHolder(itemBinding)
        }
    }
}
