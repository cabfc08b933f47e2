package com.tormevia.nmg.widget.homepage.carouselbanner

import android.os.Bundle
import android.view.View
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.utils.TrackingManager
import java.net.URL
import java.net.URLDecoder

/**
 * A banner's click: its link opens for a signed-in user, then the listing click and the
 * carousel_banner_click event (the banner branch of the merged ItemClickListener).
 */
class CarouselItemClickListener(private val adapter: CarouselBannerAdapter, private val data: CarouselData, private val position: Int): View.OnClickListener {

  /**
   * On the daldatix page a banner without a target URL returns here, before any link or tracking.
   */
  override fun onClick(v: View) {
    adapter.holder.let {
        val c = data
        // The nullable cast lets a null primary through as null, and then no link opens and
        // nothing below is tracked.
        val b = it.primary as BaseViewModelFragment<*>?
        val isDaldatix = b?.screenPath == "/daldatix"
        // On the daldatix page a banner without a target URL does nothing, so no click or tracking
        // is logged.
        if (isDaldatix && c.targetUrl.isNullOrEmpty()) return
        val id = NmgApplication.getInstance().appPreferences().userId
        val c2 = it.secondary as CarouselBannerView
        // The banner's link is opened only when a user is signed in and the listener has all three
        // parts.
        if (id != null && it.tertiary != null && b != null) {
          c2.viewModel.onCarouselItemClick(c, id, b)
        }
        var headline = c.headline.orEmpty()
        // Tracked positions count from 1, so the first banner logs index 1.
        val index = position +1
        b?.let { frag ->
          if (!isDaldatix) TrackingManager.instance.trackArticleListingItemClick(index, frag, headline)
          else {
            // On daldatix the logged title is the target URL's path, not the headline: a path of
            // /a/b%20c/ is logged as a/b c.
            headline = c.targetUrl.orEmpty()
            // A malformed target URL keeps the raw URL as the title.
            val url = try {
              URL(headline)
            } catch (ex: Exception) {
              null
            }
            url?.path?.let { path ->
              headline = URLDecoder.decode(path.replace("^/".toRegex(), "").replace("/$".toRegex(), ""), "UTF-8")
            }
          }
          val tracker = TrackingManager.instance
          val p = frag.screenPath
          val paramBundle = Bundle()
          paramBundle.putString("page", p)
          paramBundle.putString("title", headline)
          paramBundle.putString("index", index.toString())
          paramBundle.putString("mode", "list")
          // logs the event, leaving the last argument at its default
          tracker.logEvent("carousel_banner_click", paramBundle)
          // A banner without an articleId ends its tracking under an empty id.
          c2.viewModel.onTrackingStop(ClientTrackingData(ClientTrackerEntityType.CarouselBanner, c.articleId ?: ""))
        }
      }
  }
}
