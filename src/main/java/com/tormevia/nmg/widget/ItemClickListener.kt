package com.tormevia.nmg.widget

import android.os.Bundle
import android.view.View

import com.tormevia.nmg.utils.TrackingManager

import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.HotArticle



/**
 * The second argument is a HotArticle; the third holds the matching data and is cast to the type
 * that branch expects. The banner branch stands in CarouselItemClickListener, beside the carousel
 * adapter, and the bubble branch in BubbleAdapter.
 */
class ItemClickListener(private val position: Int, private val any: Any, private val any1: Any?): View.OnClickListener {

  override fun onClick(v: View) {
    if (any is HotArticle) {
      val bundle = Bundle()
      // Position is zero-based here, while the bubble and banner branches log position + 1.
      bundle.putString("index", position.toString())
      TrackingManager.instance.logEvent("hot_article_select", bundle, "/search")
      when(any.type) {
        "post" -> {
          NewsDetailActivity.openNewsDetail((any1 as SearchItemHot).context!!, any.id.toString())
        }
        "url" -> {
          NmgApplication.getInstance().deepLinkHandler.handleDeepLink(DeepLink(any.url ?: "", emptyMap()))
        }
      }
    }
  }
}
