package com.tormevia.nmg.widget

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.g4_2

import com.facebook.appevents.internal.e_2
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
      g4_2.i.p(bundle, "hot_article_select", "/search")
      when(any.type) {
        "post" -> {
          e_2.y((any1 as SearchItemHot).context!!, any.id, 0, "")
        }
        "url" -> {
          NmgApplication.getInstance().deepLinkHandler.handleDeepLink(DeepLink(any.url ?: "", emptyMap()))
        }
      }
    }
  }
}
