/*
 * Binds the paid-zone carousel banner. The carousel view is set up once with the lifecycle owner
 * and the fragment callbacks. On later binds it reloads only when the wrapper asks for a refresh.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import androidx.lifecycle.LifecycleOwner
import app.holder.TypedViewProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.PaidZoneFragment
import com.tormevia.nmg.model.paidzone.PaidZoneBannerWrapper
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView
import hk.gotrip.mobileapp.R

class PaidZoneBannerProvider(val lifecycleOwner: LifecycleOwner,
                             val onBannerClick: PaidZoneFragment,
                             val onBannerLoad: PaidZoneFragment) : TypedViewProvider<PaidZoneBannerWrapper>() {
    override fun convert(holder: BaseViewHolder, any: PaidZoneBannerWrapper) {
        val bannerWrapper = any as PaidZoneBannerWrapper
        val carouselBannerView: CarouselBannerView = holder.itemView.findViewById(R.id.carouselBannerView)
        // The bound check keeps bind from running again when the row is rebound.
        if (!carouselBannerView.bound) {
            carouselBannerView.bind(lifecycleOwner, onBannerClick, onBannerLoad, "paidzone")
        } else if (bannerWrapper.refresh) {
            // Comparing with true also treats a null value as false, so carousel data is fetched
            // only when the live flag is set.
            if (carouselBannerView.viewModel.bannerTypeLive.value == true) {
                carouselBannerView.viewModel.getCarouselData()
            }
            // The refresh request is cleared even if no fetch ran, so a later rebind does not
            // trigger another fetch.
            bannerWrapper.refresh = false
        }
    }

    override val layoutId: Int
        get() = R.layout.item_paid_zone_banner
}
