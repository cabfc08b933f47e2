/*
 * Reacts to the load outcome of one AdManagerAdView in a news list. On a failed load and on a
 * successful one, it asks the owning NewsListAdapter to load the next ad. A successful load also
 * reports the creative size through Prebid and can add a wording label to the ad container. The
 * label view is kept in newsData.wordView, so a later load can detach the old label before
 * creating a new one.
 */
package com.tormevia.nmg.widget

import android.view.ViewGroup
import app.adapter.NewsListAdapter

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.Options
import com.tormevia.nmg.utils.applyPaddingAndBackground
import com.tormevia.nmg.utils.createLabelView

import org.prebid.mobile.addendum.AdViewUtils

class AdViewListener(val adView: AdManagerAdView, val showWording: Boolean, val options: Options?, val newsData: NewsData, val news: ItemStyleListNews, adType: String, displayPosition: String): AdEventLogger(adType, displayPosition) {
  override fun onAdFailedToLoad(error: LoadAdError) {
    super.onAdFailedToLoad(error)
    news.listener?.let {
      // The cast throws if the listener is anything other than a NewsListAdapter.
      val listener = it as NewsListAdapter
      listener.loadNextAd(adView)
    }
  }

  override fun onAdLoaded() {
    super.onAdLoaded()
    // Prebid's AdViewUtils looks for a Prebid creative size inside the loaded view and passes the
    // result to PrebidSizeListener.
    AdViewUtils.findPrebidCreativeSize(
      adView,
      PrebidSizeListener(adView)
    )
    if (showWording && options != null) {
      // Removes the label left by an earlier load so that only one label stays in the container.
      newsData.wordView?.let { (it.parent as? ViewGroup)?.removeView(it) }
      newsData.wordView = createLabelView(
        news.mContext,
        options.topPadding,
        adView.id,
        options.backgroundColor,
        options.style,
        options.wording
      )
      applyPaddingAndBackground(
        news.binding.rlAdView,
        options.topPadding,
        options.bottomPadding,
        options.backgroundColor
      )
      news.binding.rlAdView.addView(newsData.wordView)
    }
    news.listener?.let {
      val listener1 = it as NewsListAdapter
      listener1.loadNextAd(adView)
    }
  }

}
