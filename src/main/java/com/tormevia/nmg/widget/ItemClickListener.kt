package com.tormevia.nmg.widget

import android.os.Bundle
import android.view.View

import app.adapter.BubbleAdapter

import androidx.appcompat.widget.g4_2

import com.facebook.appevents.internal.e_2
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.HotArticle
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerAdapter
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView

import java.net.URL
import java.net.URLDecoder


/**
 * The second argument chooses the branch: a HotArticle, a BubbleAdapter or a
 * CarouselBannerAdapter; the third holds the matching data and is cast to the type that branch
 * expects.
 */
class ItemClickListener(private val position: Int, private val any: Any, private val any1: Any?): View.OnClickListener {

  constructor(adapter: CarouselBannerAdapter, data: CarouselData, position: Int): this(position, adapter, data)

  constructor(adapter: BubbleAdapter, position: Int, bubble: Bubble): this(position, adapter, bubble)

  override fun onClick(v: View) {
    if (any is HotArticle) {
      val bundle = Bundle()
      // Position is zero-based here, while the bubble and banner branches log position + 1.
      bundle.putString("index", position.toString())
      g4_2.i.p(bundle, "hot_article_select", "/search")
      when(any.type) {
        "post" -> {
          e_2.y((any1 as SearchItemHot).context!!, any.id, 0, "")
        }
        "url" -> {
          NmgApplication.getInstance().deepLinkHandler.handleDeepLink(DeepLink(any.url ?: "", emptyMap()))
        }
      }
    } else if (any is BubbleAdapter) {
      when(val bubble = any1 as Bubble) {
        is Bubble -> {
          any.fragment?.let {
            val fragment = it as HomeTabFragment
            val firstCat = fragment.getCurrentCategoryName()
            TrackingManager.instance.trackHotTopicClick(position + 1, bubble.name, if (firstCat == null) null else {
              String.format("/%s", firstCat) as String
            })
            TagListActivity.show(fragment.requireContext(), bubble.id, bubble.name, bubble.type, "bubble")
          }
        }
      }
    } else if (any is CarouselBannerAdapter) {
      any.holder.let {
        val c = any1 as CarouselData
        val b = it.primary as BaseViewModelFragment<*>?
        val isDaldatix = b?.screenPath == "/daldatix"
        // On the daldatix page a banner without a target URL does nothing, so no click or tracking
        // is logged.
        if (isDaldatix && c.targetUrl.isNullOrEmpty()) return
        val id = NmgApplication.getInstance().appPreferences().userId
        val c2 = it.secondary as CarouselBannerView
        // The server-side banner click is sent only when a user is signed in and the listener has
        // all three parts.
        if (id != null && it.tertiary != null && b != null) {
          c2.viewModel.onCarouselItemClick(c, id, b)
        }
        var headline = c.headline.orEmpty()
        val index = position +1
        b?.let { frag ->
          if (!isDaldatix) TrackingManager.instance.trackArticleListingItemClick(index, frag, headline)
          else {
            headline = c.targetUrl.orEmpty()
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
          c2.viewModel.onTrackingStop(ClientTrackingData(ClientTrackerEntityType.CarouselBanner, c.articleId ?: ""))
        }
      }
    }
  }
}
