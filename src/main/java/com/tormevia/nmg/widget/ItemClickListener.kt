package com.tormevia.nmg.widget

import android.os.Bundle
import android.view.View

import app.adapter.BubbleAdapter

import androidx.appcompat.widget.g4_2

import com.facebook.appevents.internal.e_2
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.HotArticle
import com.tormevia.nmg.utils.TrackingManager



/**
 * The second argument chooses the branch: a HotArticle or a BubbleAdapter; the third holds the
 * matching data and is cast to the type that branch expects. The banner branch stands in
 * CarouselItemClickListener, beside the carousel adapter.
 */
class ItemClickListener(private val position: Int, private val any: Any, private val any1: Any?): View.OnClickListener {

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
    }
  }
}
