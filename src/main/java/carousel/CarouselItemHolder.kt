package carousel

import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerAdapter
import hk.gotrip.mobileapp.databinding.ItemCarouselBannerBinding

/**
 * One banner row of CarouselBannerAdapter: its binding, and the adapter its clicks report to.
 */
class CarouselItemHolder(val adapter: CarouselBannerAdapter, val binding: ItemCarouselBannerBinding) :
    RecyclerView.ViewHolder(binding.root)
