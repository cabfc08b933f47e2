/*
 * ListAdapter that makes the carousel banner scroll without end. It reports Int.MAX_VALUE items
 * and maps each adapter position onto the submitted list by modulo. Rows are CarouselItemHolder
 * instances wrapping ItemCarouselBannerBinding, images load through Glide, and each row's click
 * goes to a CarouselItemClickListener. Items are diffed by media resource, but every list change
 * still rebinds all rows.
 */
package com.tormevia.nmg.widget.homepage.carouselbanner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import carousel.CarouselItemHolder
import com.bumptech.glide.Glide
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.CarouselMediaType
import app.internal.DelegatingHolder
import hk.gotrip.mobileapp.databinding.ItemCarouselBannerBinding

class CarouselBannerAdapter(val holder: DelegatingHolder
) : ListAdapter<CarouselData, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemCarouselBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarouselItemHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CarouselItemHolder.
        val itemHolder = holder as CarouselItemHolder
        // Nothing is bound while the list is empty, which also keeps the modulo below from
        // dividing by zero; with three items, position 7 binds item 7 % 3 = 1.
        if (currentList.isNotEmpty()) {
            // the position keeps growing while looping, so wrap it onto the real list
            val data = getItem(position % currentList.size)
            val binding = itemHolder.binding
            binding.txtHeadline.text = data.headline
            binding.txtHeadline.visibility = View.VISIBLE
            val adapter = itemHolder.adapter
            // Image items load their media resource and show the video label only when hasVideo is
            // set; video items and any other media type get the headline but no image here.
            when (data.mediaType) {
                CarouselMediaType.IMAGE.type -> {
                    binding.labelVideoIndicator.visibility = if (data.hasVideo) View.VISIBLE else View.GONE
                    Glide.with(binding.root).load(data.mediaResource).into(binding.imvCarouselImage)
                }
                CarouselMediaType.VIDEO.type -> {}
            }
            // The listener receives the unwrapped adapter position, not the index into the list.
            itemHolder.itemView.setOnClickListener(CarouselItemClickListener(adapter, data, position))
        }
    }

    /**
     * The count is fixed, so the rows laid out before a new list are bound again rather than
     * shifted as if the list's items were inserted before them.
     */
    override fun onCurrentListChanged(previousList: List<CarouselData>, currentList: List<CarouselData>) {
        notifyDataSetChanged()
    }

    /**
     * loop horizontal scroll
     */
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    companion object {
        /**
         * Items count as the same when their media resources are equal; their contents are
         * compared with ==.
         */
        val diffCallback: DiffUtil.ItemCallback<CarouselData> = object : DiffUtil.ItemCallback<CarouselData>() {
            override fun areItemsTheSame(old: CarouselData, new: CarouselData): Boolean {
                return old.mediaResource == new.mediaResource
            }

            override fun areContentsTheSame(old: CarouselData, new: CarouselData): Boolean {
                return old == new
            }
        }
    }
}
