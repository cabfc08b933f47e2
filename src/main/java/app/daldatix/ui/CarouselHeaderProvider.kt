package app.daldatix.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView
import hk.gotrip.mobileapp.R
import app.databinding.CarouselBannerBinding

/**
 * Binds the carousel banner header row, and keeps the lifecycle owner to hand to the banner in
 * bind.
 */
class CarouselHeaderProvider(
    val lifecycleOwner: LifecycleOwner
) : BaseItemProvider<Any>() {
    /**
     * View type 32 must be unique among the providers registered on the same adapter.
     */
    override val itemViewType: Int get() {
        return 32
    }

    override val layoutId: Int get() {
        return R.layout.layout_daldatix_carousel_header
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val data = item as NewsArticleVModel
        // If the item view has no data binding, nothing is bound and the row keeps its previous
        // state.
        val binding = androidx.databinding.DataBindingUtil.getBinding<CarouselBannerBinding>(helper.itemView)
        if (binding != null) {
            val list = data.carouselData
            val carouselBanner = binding.carouselBanner
            // A null or empty carousel list hides the banner instead of showing an empty one.
            if (list==null || list.isEmpty()) {
                carouselBanner.visibility = View.GONE
            } else {
                carouselBanner.visibility = View.VISIBLE
                carouselBanner.type = CarouselBannerView.Type.DALDATIX_DETAIL_HEADER
                carouselBanner.setEnableCarouselBannerView(true)
                // Bind runs before the data is set, so the banner is configured when the items
                // arrive.
                carouselBanner.bind(lifecycleOwner, null, null, "home")
                carouselBanner.setCarouselData(data.carouselData)
            }
        }
    }
}
