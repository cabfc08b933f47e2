/*
 * Binds member reviews into a recycled list. Each cell shows a summary clipped to three lines, a
 * "more" button and an avatar, both handled by DaldatixMemberProfileClickListener, and a link that
 * opens a fixed web form. bindItem resets every visual state it touches because views are reused
 * across items.
 */
package com.tormevia.nmg.activity.daldatix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData
import app.databinding.DaldatixMemberReviewBinding
import hk.gotrip.mobileapp.R
import com.tormevia.nmg.activity.openWebView

class DaldatixMemberReviewAdapter(val fragmentManager: FragmentManager) : BaseDaldatixAdapter(diffCallback) {
    companion object {
        val diffCallback = DaldatixDiffCallback(1)
    }

    var profileDetail: DaldatixMemberProfileDetail? = null


    override fun createItemViewHolder(parent: ViewGroup): DaldatixItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewDataBinding = DataBindingUtil.inflate<DaldatixMemberReviewBinding>(inflater, R.layout.layout_daldatix_review_item2, parent, false)
        return DaldatixItemViewHolder(viewDataBinding.root)
    }

    override fun bindItem(holderView: View, item: Any) {
        val reviewData = item as DaldatixMemberReviewData
        val dataBinding = DataBindingUtil.getBinding<DaldatixMemberReviewBinding>(holderView)

        dataBinding?.let {
            it.mData = reviewData
            // maxLines and the button's visibility are reset on each bind, since a recycled view
            // may still carry the unlimited lines or hidden button of a fully shown review.
            it.mReportButton.visibility = if (reviewData.showAll) View.GONE else View.VISIBLE
            it.mTitleText.maxLines = 3
            it.mTitleText.text = reviewData.summary
            // lineCount is only known after the TextView has been laid out with the new text, so
            // the check is posted 50 ms later; until then the button stays visible.
            if (!reviewData.showAll) it.mTitleText.postDelayed({
                // Without ellipsize, lineCount counts every line, so "more" shows only for a summary
                // longer than the three lines shown.
                it.mReportButton.visibility = if (it.mTitleText.lineCount > 3) View.VISIBLE else View.GONE
            }, 50) else {
                it.mTitleText.maxLines = Int.MAX_VALUE
            }
            // this is the adapter, not the binding, because let hands the binding over as it.
            dataBinding.mReportButton.setOnClickListener(DaldatixMemberProfileClickListener(reviewData, this, 0))
            dataBinding.mAvatarImage.setOnClickListener(DaldatixMemberProfileClickListener(reviewData, this, 1))
            dataBinding.mCloseButton.setOnClickListener {
                openWebView(holderView.context, "https://www.product-tests.example/customform/51/#/")
            }

        }


    }
}
