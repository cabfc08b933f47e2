/*
 * Builds data-bound review summary rows for BaseDaldatixAdapter. createItemViewHolder inflates
 * DaldatixReviewSummaryBinding and wraps its root. bindItem gets that binding back from the row
 * view to set the review and a click listener.
 */
package com.tormevia.nmg.activity.daldatix.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.databinding.DaldatixReviewSummaryBinding
import com.tormevia.nmg.activity.daldatix.BaseDaldatixAdapter
import com.tormevia.nmg.activity.daldatix.DaldatixDiffCallback
import com.tormevia.nmg.activity.daldatix.DaldatixItemViewHolder
import com.tormevia.nmg.activity.daldatix.DaldatixReviewClickListener
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData

/**
 * Rows are DaldatixKolUserReviewData; any other item type fails the cast in bindItem.
 */
class ReviewProfileAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : BaseDaldatixAdapter(diffCallback){

    companion object {
        @JvmField
        val ITEM_CALLBACK = DaldatixDiffCallback(4)
    }

    override fun createItemViewHolder(parent: ViewGroup): DaldatixItemViewHolder {
        val binding = DaldatixReviewSummaryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Only the root is kept; DataBindingUtil.getBinding finds the binding again because this
        // view was inflated by a binding class.
        return DaldatixItemViewHolder(binding.getRoot())
    }

    override fun bindItem(itemView: View, listItem: Any) {

            val data = listItem as DaldatixKolUserReviewData
            val binding = DataBindingUtil.getBinding<DaldatixReviewSummaryBinding>(itemView)

            if(binding != null){
                binding.setReview(data)
                // A new listener per bind replaces the old one, so clicks on a recycled row act on
                // its current data.
                binding.root.setOnClickListener(DaldatixReviewClickListener(data, itemView, 3))
            }

    }

}
