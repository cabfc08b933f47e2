/*
 * Binds rows on the video detail screen as an item-binder function whose behaviour depends on
 * kind. Kind 0 fills a playlist row with a horizontal list. Kind 1 fills a video row that is
 * either a banner ad or a normal video card. Any other kind fills a compact card inside that
 * horizontal list. The kind-0 branch gives its nested NewsListAdapter a kind-2 binder, so the
 * branches chain from playlist row to its cards. Ad views are cached on each VideoData, so a
 * rebind reuses the ad already loaded instead of requesting a new one.
 */
package com.tormevia.nmg.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.adapter.NewsListAdapter

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.fragment.AdLoadCallback
import com.tormevia.nmg.model.PlayList
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.setClickListenerWithExtras

import hk.gotrip.mobileapp.R

class VideoItemBinder(private val view: VideoDetailView, private val kind: Int): (View, Any, Int) -> Unit {

  override fun invoke(item: View, data: Any, index: Int) {
    when(kind) {
      0 -> {
        val itemView = item as View
        val playlist = data as PlayList
        val position = index as Int
        val recycleView = itemView.findViewById<RecyclerView>(R.id.recycleView)
        recycleView?.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recycleView?.adapter = NewsListAdapter().apply {
          // Drops ad items, and drops the current video when hideCurrentVideo is set; for example,
          // five non-ad videos that include the current one show as four.
          setItems(playlist.getPuredVideos().filter { !(view.hideCurrentVideo && it.id == view.currentVideoId) }
            .filter{it.item_type != "ad"})
          layoutResId = R.layout.layout_video_detail_item
          hasFooter = false
          itemClickListener = VideoItemClickHandler(view, 1)
          itemBinder = VideoItemBinder(view, 2)
        }
        // A decoration is added only when none exists, so the spacing does not grow each time a
        // recycled row is rebound.
        if (itemView.findViewById<RecyclerView>(R.id.recycleView)?.itemDecorationCount == 0) {
          itemView.findViewById<RecyclerView>(R.id.recycleView)?.addItemDecoration(SpacingItemDecoration(view, 0), -1)
        }
        itemView.findViewById<TextView>(R.id.tv_title)?.text = playlist.name
        itemView.findViewById<TextView>(R.id.tvMore)?.let {
          it.setClickListenerWithExtras({
            val item = playlist
            val playListId = item.id
            val name = item.name
            // The "more" link opens the whole playlist by its id and name.
            view.showPlayList(playListId, name)
          }, null)
        }
      }
      1 -> {
        val itemView = item as View
        val video = data as VideoData
        val position = index as Int
        if (video.item_type != null && video.item_type == "ad") {
          itemView.findViewById<Group>(R.id.normal_group)?.isVisible = false
          itemView.findViewById<RelativeLayout>(R.id.rl_ad)?.isVisible = true
          // The first bind creates, sizes and loads the ad and stores it on the VideoData; later
          // binds take the branch below and only move the cached view.
          if (video.publisherAdView == null) {
            video.publisherAdView = AdManagerAdView(view.context)
            video.publisherAdView?.let {
              it.setAdSizes(AdSize(video.width, video.height))
              it.setAdUnitId(view.context.getString(R.string.ad_unit_id_list_sticky))
              itemView.findViewById<RelativeLayout>(R.id.rl_ad)?.removeAllViews()
              itemView.findViewById<RelativeLayout>(R.id.rl_ad)?.addView(it)
              val request: AdManagerAdRequest
              val targets = video.targets
              // At most two targeting pairs are applied. One or two targets add that many custom
              // keys, while an empty list or three or more targets send a request with no custom
              // targeting.
              if (targets != null && targets.isNotEmpty() && targets.size < 3) {
                if (targets.size == 1) {
                  request = AdTargetingUtils.createAdRequestBuilder()
                    .addCustomTargeting(
                      targets[0].key,
                      targets[0].value
                    ).build()
                } else
                  request = AdTargetingUtils.createAdRequestBuilder()
                    .addCustomTargeting(
                      targets[0].key,
                      targets[0].value
                    ).addCustomTargeting(targets[1].key, targets[1].value)
                    .build()
              } else {
                request = AdTargetingUtils.createAdRequestBuilder().build()
              }

              // Loading goes through AdRequestHelper with the Prebid listing ad unit and the
              // item's own width and height; AdLoadCallback receives the view and the request.
              AdRequestHelper.loadBannerAd(request, view.resources.getString(R.string.prebid_adunit_listing_sticky), video.width, video.height, AdLoadCallback(it, request, 3))

            }
          } else {
            (video.publisherAdView?.parent as? ViewGroup)?.removeView(video.publisherAdView)
            // The cached ad view was detached from its previous row just above, because a View can
            // have only one parent. Clearing this container then leaves the ad as its only child.
            itemView.findViewById<RelativeLayout>(R.id.rl_ad)?.removeAllViews()
            itemView.findViewById<RelativeLayout>(R.id.rl_ad)?.addView(video.publisherAdView)
          }
        } else {
          // Visibility is reset both ways because a recycled holder may have shown an ad last
          // time.
          itemView.findViewById<Group>(R.id.normal_group)?.isVisible = true
          itemView.findViewById<RelativeLayout>(R.id.rl_ad)?.isVisible = false
          Glide.with(view.context).load(video.thumbnail)
            .into(itemView.findViewById<ImageView>(R.id.iv_cover))
          itemView.findViewById<TextView>(R.id.tv_title)?.text = video.title
          // The upload date is shown as relative time through the toRelativeTime extension that
          // with(DateUtils) brings into scope.
          itemView.findViewById<TextView>(R.id.tv_watch_info)?.text = with(DateUtils) { video.upload_date.toRelativeTime() }
            .toString()
        }
      }
      else -> {
        // This compact card is used by the nested horizontal list built in the kind-0 branch and
        // shows only the cover and title.
        val itemView = item as View
        val video = data as VideoData
        val position = index as Int
        Glide.with(view.context).load(video.thumbnail)
          .into(itemView.findViewById<ImageView>(R.id.iv_cover))
        itemView.findViewById<TextView>(R.id.tv_desc)?.text = video.title
      }
    }
    return Unit
  }
}
