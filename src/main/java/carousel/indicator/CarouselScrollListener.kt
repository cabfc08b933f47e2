/*
 * Handles a snapping carousel coming to rest: it resolves the snapped page, stores its index in
 * the banner's view model, restarts the auto-advance timer and records an impression. Pending
 * main-handler callbacks are cleared before scheduleNextSlide so that only the new slide timer
 * stays queued. The index is reduced modulo the live item list size before it is stored or used.
 */
package carousel.indicator

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView

class CarouselScrollListener(
    private val snapHelper: SnapHelper,
    private val banner: CarouselBannerView,
    private val fragment: BaseViewModelFragment<*>?
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // We only care when scrolling settles/stops
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val lm = recyclerView.layoutManager
            val snapView = lm?.let { snapHelper.findSnapView(it) }
            // NO_POSITION when the snap helper finds no view or there is no layout manager.
            val pos = snapView?.let { recyclerView.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION

            // Reset pending callbacks
            banner.viewModel.mainHandler.removeCallbacksAndMessages(null)

            val count = banner.viewModel.carouselItemsLive.value?.size ?: 0
            // An empty or unset list stops here, before the modulo below could divide by zero.
            if (count == 0) return

            // Maps an adapter position past the real count back onto it: with 5 items, position 12
            // becomes 2.
            val actual = pos % count

            // Store the settled position
            banner.viewModel.currentIndexLive.setValue(actual)
            banner.viewModel.scheduleNextSlide()

            val data = banner.viewModel.carouselItemsLive.value?.getOrNull(actual)
                ?: return

            // page-view tracking (screen visible)
            if (fragment != null && AppUtils.isViewVisibleOnScreen(banner)) {
                TrackingManager.instance.trackCarouselBannerImpression(
                    data.headline ?: "",
                    "${actual + 1}",
                    fragment
                )
                banner.viewModel.onTrackingStart(
                    ClientTrackingData(
                        ClientTrackerEntityType.CarouselBanner,
                        data.articleId ?: ""
                    )
                )
            }
        }
    }
}
