package app.article

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.g4_2
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.c_2
import com.chad.library.adapter.base.g
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.appevents.h_2
import com.facebook.appevents.o_2
import com.tormevia.nmg.activity.CategoryClickListener
import com.tormevia.nmg.model.daldatix.DaldatixHotProductData
import com.tormevia.nmg.model.daldatix.DaldatixJetsoData
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.RelateProduct
import com.tormevia.nmg.utils.CommonUtils
import app.databinding.HotProductItemBinding
import app.databinding.DaldatixKolUserReviewBinding2
import app.databinding.JetsoItemBinding
import app.databinding.RelatedProductBinding
import app.daldatix.ui.DaldatixKolClickListener
import app.daldatix.ui.DaldatixUserClickListener
import app.daldatix.ui.RelateProductClickListener
import hk.gotrip.mobileapp.R

class DaldatixSectionAdapter(layoutResId: Int,
                           val viewType: Int,
                           data: MutableList<*>) : g(layoutResId, data) {

    /**
     * The jetso must have a slug, or nothing is logged and nothing opens. The index is 1-based, so
     * position 0 logs "1". A missing type is logged as an empty string.
     */
    fun openJetsoItem(position:Int, jetso: DaldatixJetsoData) {
        val name = jetso.slug ?: return
        val bundle = Bundle()
        bundle.putString("index", (position + 1).toString())
        bundle.putString("title", name)
        bundle.putString("item_type", jetso.type ?: "")
        g4_2.instance.p(bundle, "daldatix_jetso_item_click", "/daldatix")

        // Only "reward", "event" and "product" open anything. Any other type, including null, is
        // logged but has no further effect.
        when (jetso.type) {
            "reward" -> {
                o_2.u(A(), name)
            }
            "event" -> {
                c_2.A(A(), name)
            }
            "product" -> {
                h_2.J(A(), name)
            }
        }
    }

    /**
     * Binding may return null, and then the row is left unbound with no click handlers.
     */
    private fun bindJetsoItem(helper: BaseViewHolder, item: Any) {
        val jetso = item as DaldatixJetsoData
        val binding: JetsoItemBinding? = DataBindingUtil.bind(helper.itemView)
        if (binding != null) {
            binding.jetso = jetso

            // All three views share one handler. adapterPosition is read at click time, not at
            // bind time, so the logged index matches the row's position when it is tapped.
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

    /**
     * The adapter holds a single viewType for all its rows, so every item here is cast to the
     * model of that type. A mismatched item throws ClassCastException.
     */
    override fun x(helper: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                val hotProduct = item as DaldatixHotProductData
                val itemBinding: HotProductItemBinding? = DataBindingUtil.bind(helper.itemView)
                if (itemBinding != null) {
                    itemBinding.hotProduct = hotProduct
                    // rank is the item's value from C, and numbers 0 to 9 pick the badges one to
                    // ten. For example, rank 0 shows the "one" badge, and rank 10 or more hides
                    // the badge.
                    val rank = C(hotProduct)
                    // A negative rank also passes this check but matches no branch. The badge is
                    // then shown without a new image being set.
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
                        // GONE is set explicitly because recycled rows may still show a badge from
                        // an earlier item.
                        itemBinding.numberImage.visibility = View.GONE
                    }
                    // The 5 is passed to CategoryClickListener along with the holder and this
                    // adapter.
                    CommonUtils.setClickListenerWithExtras(itemBinding.root, CategoryClickListener(hotProduct, 5, helper, this), null)
                }
            }
            3 -> {
                val relateProduct = item as RelateProduct
                val binding: RelatedProductBinding? = DataBindingUtil.bind(helper.itemView)
                if (binding != null) {
                    binding.setProduct(relateProduct)
                    // The trailing ints tell apart which view was tapped. Here 0 is the frame and
                    // 1 is the shadow.
                    val productClickListener = RelateProductClickListener(relateProduct, this, 0)
                    binding.frameLayout.setOnClickListener(productClickListener)
                    val shadowClickListener = RelateProductClickListener(relateProduct, this, 1)
                    binding.shadowLayout.setOnClickListener(shadowClickListener)
                }
            }
            2 -> {
                val review = item as DaldatixKolUserReviewData
                val binding: DaldatixKolUserReviewBinding2? = DataBindingUtil.bind(helper.itemView)
                if (binding != null) {
                    binding.setReview(review)
                    // 0, 1 and 2 mark the user view, the cover and the summary, all on the same
                    // review.
                    val userClickListener = DaldatixUserClickListener(review, this, 0)
                    binding.d.setOnClickListener(userClickListener)
                    val coverClickListener = DaldatixUserClickListener(review, this, 1)
                    binding.coverImage.setOnClickListener(coverClickListener)
                    val summaryClickListener = DaldatixUserClickListener(review, this, 2)
                    binding.summaryText.setOnClickListener(summaryClickListener)
                }
            }
            1 -> bindJetsoItem(helper, item)
            else -> {
                val review = item as DaldatixKolUserReviewData
                val binding: DaldatixKolUserReviewBinding2? = DataBindingUtil.bind(helper.itemView)
                if (binding != null) {
                    binding.setReview(review)
                    val userClickListener = DaldatixKolClickListener(review, this, 0)
                    binding.d.setOnClickListener(userClickListener)
                    val coverClickListener = DaldatixKolClickListener(review, this, 1)
                    binding.coverImage.setOnClickListener(coverClickListener)
                    val summaryClickListener = DaldatixKolClickListener(review, this, 2)
                    binding.summaryText.setOnClickListener(summaryClickListener)
                }
            }
        }
    }
}
