package app.article

import androidx.lifecycle.g0_2
import com.chad.library.adapter.base.provider.a_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.DaldatixFragment
import com.tormevia.nmg.model.daldatix.vmodel.DaldatixHomePageVM
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView
import hk.gotrip.mobileapp.R

/**
 * The banner takes two DaldatixFragment callbacks, which are passed on to CarouselBannerView.setup
 * in this order.
 */
class DaldatixBannerProvider(val lifecycleOwner: g0_2,
                           val firstCallback: DaldatixFragment,
                           val secondCallback: DaldatixFragment,) :
        a_2() {

    val pageName = "home"
    /**
     * This returns 0, the item type this provider handles.
     */
    override fun c(): Int {
        return 0
    }

    override fun d(): Int {
        return R.layout.item_daldatix_banner
    }

    /**
     * The item is cast straight to DaldatixHomePageVM, so any other item type throws
     * ClassCastException. Setup runs before carouselData is assigned, so the banner is configured
     * before it gets its data.
     */
    override fun a(helper: BaseViewHolder, item: Any) {
        val data = item as DaldatixHomePageVM
        val beraBanner = helper.itemView.findViewById<CarouselBannerView>(R.id.mBanner)
        beraBanner.type = CarouselBannerView.Type.Daldatix
        beraBanner.setEnableCarouselBannerView(true)
        beraBanner.setup(lifecycleOwner,firstCallback,secondCallback, pageName)
        beraBanner.carouselData = data.bannerData
    }
}
