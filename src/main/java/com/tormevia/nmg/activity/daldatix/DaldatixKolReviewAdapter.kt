/*
 * Shows users' reviews in a recycled list: createItemViewHolder inflates a data-bound cell, and
 * bindItem later recovers that binding from the row's root view to fill it and wire its clicks.
 */
package com.tormevia.nmg.activity.daldatix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import app.databinding.DaldatixKolUserReviewBinding2
import hk.gotrip.mobileapp.R

/**
 * Review list keyed by slug through diff type 3; the type must match DaldatixKolUserReviewData or
 * the cast fails.
 */
class DaldatixKolReviewAdapter(callback: DiffUtil.ItemCallback<Any> = diffCallback) : BaseDaldatixAdapter(callback) {
    companion object {
        val diffCallback = DaldatixDiffCallback(3)
    }

    override fun createItemViewHolder(parent: ViewGroup): DaldatixItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating through DataBindingUtil attaches the binding to the root view, which lets
        // getBinding find it in bindItem; otherwise bindItem's safe calls skip every row.
        val viewDataBinding = DataBindingUtil.inflate<DaldatixKolUserReviewBinding2>(inflater, R.layout.layout_daldatix_review_item_cell, parent, false)
        return DaldatixItemViewHolder(viewDataBinding.root)
    }

    /**
     * item must be an DaldatixKolUserReviewData, otherwise the cast throws.
     */
    override fun bindItem(holderView: View, item: Any) {
        val reviewData = item as DaldatixKolUserReviewData
        val dataBinding = DataBindingUtil.getBinding<DaldatixKolUserReviewBinding2>(holderView)
        dataBinding?.setReview(reviewData)
        // Listeners are rebuilt on every bind so a recycled row opens the review it now shows:
        // kind 0 on the whole cell opens the author's profile, and kinds 1 and 2 open the review
        // detail.
        dataBinding?.root?.setOnClickListener(DaldatixReviewClickListener(reviewData, holderView, 0))
        dataBinding?.reviewCoverImage?.setOnClickListener(DaldatixReviewClickListener(reviewData, holderView, 1))
        dataBinding?.reviewSummary?.setOnClickListener(DaldatixReviewClickListener(reviewData, holderView, 2))
    }
}
