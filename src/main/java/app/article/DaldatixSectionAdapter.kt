/*
 * Binds one kind of Daldatix list row into recycled views, chosen by the viewType fixed at
 * construction rather than per item, so every item in one adapter instance must match the cast for
 * that viewType or convert throws ClassCastException. For each row, convert attaches the row's
 * data-binding object to the existing view, sets the model and wires click listeners. Jetso and
 * hot-product taps log a tracking event carrying a one-based index and the slug, then start a
 * detail activity. Related-product and review taps go to listener classes, which receive the item,
 * this adapter and an integer naming the tapped view.
 */
package app.article

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.activity.daldatix.DaldatixEventDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixRewardDetailActivity
import com.tormevia.nmg.model.daldatix.DaldatixHotProductData
import com.tormevia.nmg.model.daldatix.DaldatixJetsoData
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.RelateProduct
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.setClickListenerWithExtras
import app.databinding.HotProductItemBinding
import app.databinding.DaldatixKolUserReviewBinding2
import app.databinding.JetsoItemBinding
import app.databinding.RelatedProductBinding
import app.daldatix.ui.DaldatixKolClickListener
import app.daldatix.ui.DaldatixUserClickListener
import app.daldatix.ui.RelateProductClickListener
import hk.gotrip.mobileapp.R

/**
 * The data list is cast to MutableList<Any> without a check, so a list of any element type is
 * accepted here; a mismatch only shows up later, in convert's per-type cast.
 */
class DaldatixSectionAdapter(layoutResId: Int,
                           val viewType: Int,
                           data: MutableList<*>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data as MutableList<Any>) {

    /**
     * A jetso without a slug returns before anything happens, so it is neither logged nor opened.
     * The zero-based position is logged one-based, so position 0 is sent as index "1".
     */
    fun openJetsoItem(position:Int, jetso: DaldatixJetsoData) {
        val name = jetso.slug ?: return
        val bundle = Bundle()
        bundle.putString("index", (position + 1).toString())
        bundle.putString("title", name)
        bundle.putString("item_type", jetso.type ?: "")
        TrackingManager.instance.logEvent("daldatix_jetso_item_click", bundle, "/daldatix")

        // A type other than reward, event or product, including null (logged as item_type ""),
        // still logs the click but opens no screen.
        when (jetso.type) {
            "reward" -> {
                DaldatixRewardDetailActivity.start(context, name)
            }
            "event" -> {
                DaldatixEventDetailActivity.start(context, name)
            }
            "product" -> {
                DaldatixProductDetailActivity.start(context, name)
            }
        }
    }

    /**
     * A hot product without a slug does nothing.
     */
    private fun openHotProduct(data: DaldatixHotProductData, holder: BaseViewHolder) {
        // Unlike openJetsoItem, the index comes from holder.position, read when the click happens
        // rather than when the row was bound.
        val slug = data.slug ?: return
        val bundle = Bundle().apply {
            putString("index", (holder.position + 1).toString())
            putString("title", data.slug ?: "")
        }
        TrackingManager.instance.logEvent("daldatix_hot_product_item_click", bundle, "/daldatix")
        DaldatixProductDetailActivity.start(holder.itemView.context, slug)
    }

    /**
     * DataBindingUtil.bind returns null for a view whose layout has no data binding, and then
     * nothing is bound and no listener is set.
     */
    private fun bindJetsoItem(helper: BaseViewHolder, item: Any) {
        val jetso = item as DaldatixJetsoData
        val binding: JetsoItemBinding? = DataBindingUtil.bind(helper.itemView)
        if (binding != null) {
            binding.jetso = jetso

            // All three views open the same item. The position is read from adapterPosition at
            // click time, so it reflects moves made after binding; for a row already removed it is
            // NO_POSITION (-1), and the logged index becomes "0".
            binding.rootFrame.setOnClickListener {
                openJetsoItem(helper.adapterPosition, jetso)
            }
            binding.infoPanel.setOnClickListener {
                openJetsoItem(helper.adapterPosition, jetso)
            }
            binding.actionButton.setOnClickListener {
                openJetsoItem(helper.adapterPosition, jetso)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                val hotProduct = item as DaldatixHotProductData
                val itemBinding: HotProductItemBinding? = DataBindingUtil.bind(helper.itemView)
                if (itemBinding != null) {
                    itemBinding.hotProduct = hotProduct
                    // The binding comes from a recycled view, so every expression is marked dirty
                    // to make it re-read the new hotProduct.
                    itemBinding.invalidateAll()
                    // The rank is the item's index in the adapter data, as found by
                    // getItemPosition. Ranks 0 to 9 show badges one to ten; for example, rank 2
                    // shows ic_product_number_three. Rank 10 and above hides the badge.
                    val rank = getItemPosition(hotProduct)
                    if (rank < 10) {
                        itemBinding.numberImage.visibility = View.VISIBLE
                        when (rank) {
                            0 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_one)
                            1 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_two)
                            2 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_three)
                            3 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_four)
                            4 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_five)
                            5 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_six)
                            6 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_seven)
                            7 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_eight)
                            8 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_nine)
                            9 -> itemBinding.numberImage.setImageResource(R.drawable.ic_product_number_ten)
                        }
                    } else {
                        // Hiding the badge is needed because a recycled view may still show the
                        // badge of an earlier top-ten row.
                        itemBinding.numberImage.visibility = View.GONE
                    }
                    // The holder is passed along, so openHotProduct reads the row position only
                    // when the click happens.
                    itemBinding.root.setClickListenerWithExtras({ openHotProduct(hotProduct, helper) }, null)
                }
            }
            3 -> {
                val relateProduct = item as RelateProduct
                val binding: RelatedProductBinding? = DataBindingUtil.bind(helper.itemView)
                if (binding != null) {
                    binding.setProduct(relateProduct)
                    // The last argument tells the listener which view was tapped: 0 for the frame
                    // and 1 for the shadow layout.
                    val productClickListener = RelateProductClickListener(relateProduct, this, 0)
                    binding.frameLayout.setOnClickListener(productClickListener)
                    val shadowClickListener = RelateProductClickListener(relateProduct, this, 1)
                    binding.shadowLayout.setOnClickListener(shadowClickListener)
                }
            }
            // Reviews use DaldatixUserClickListener, passing 0 for the icon, 1 for the cover and 2
            // for the summary. The else branch binds the same layout but uses
            // DaldatixKolClickListener.
            2 -> {
                val review = item as DaldatixKolUserReviewData
                val binding: DaldatixKolUserReviewBinding2? = DataBindingUtil.bind(helper.itemView)
                if (binding != null) {
                    binding.setReview(review)
                    val userClickListener = DaldatixUserClickListener(review, this, 0)
                    binding.iconImage.setOnClickListener(userClickListener)
                    val coverClickListener = DaldatixUserClickListener(review, this, 1)
                    binding.reviewCoverImage.setOnClickListener(coverClickListener)
                    val summaryClickListener = DaldatixUserClickListener(review, this, 2)
                    binding.reviewSummary.setOnClickListener(summaryClickListener)
                }
            }
            1 -> bindJetsoItem(helper, item)
            else -> {
                val review = item as DaldatixKolUserReviewData
                val binding: DaldatixKolUserReviewBinding2? = DataBindingUtil.bind(helper.itemView)
                if (binding != null) {
                    binding.setReview(review)
                    val userClickListener = DaldatixKolClickListener(review, this, 0)
                    binding.iconImage.setOnClickListener(userClickListener)
                    val coverClickListener = DaldatixKolClickListener(review, this, 1)
                    binding.reviewCoverImage.setOnClickListener(coverClickListener)
                    val summaryClickListener = DaldatixKolClickListener(review, this, 2)
                    binding.reviewSummary.setOnClickListener(summaryClickListener)
                }
            }
        }
    }
}
