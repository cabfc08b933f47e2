/*
 * Binds one row of the home tab list, acting as a function of (view, item, position) that the list
 * adapter calls for each row. News items and video items each take one of two paths. Rows whose
 * type is "ad" get a Google Ad Manager view that is built, sized, targeted and loaded on the first
 * bind, then kept on the item so later binds only move it into the row. Other rows get their
 * image, text, bookmark state and click handlers. Taps on content rows go through onNewsClick or
 * onVideoClick, which track the position and open the article or video screen.
 */
package com.tormevia.nmg.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.core.adapter.ItemListAdapter
import app.news.core.listener.NewsAdListener
import app.news.core.listener.VideoAdListener
import app.news.core.ui.article.ArticleNavigator
import app.news.core.util.DateFormatter
import app.shared.ui.view.ext.ViewHelper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.lihang.ShadowLayout
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.R
import com.tormevia.nmg.activity.VideosDetailActivity
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.model.hasAOLVideo
import com.tormevia.nmg.model.mainImage
import com.tormevia.nmg.utils.AdManager
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.widget.ItemNews
import com.tormevia.nmg.widget.ItemNewsAdBundle
import com.tormevia.nmg.widget.ItemNewsBind
import com.tormevia.nmg.widget.ItemNewsClick
import com.tormevia.nmg.widget.ItemVideo
import com.tormevia.nmg.widget.TopCenterCropImageView
import com.tormevia.nmg.widget.TopCropImageView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * The fragment supplies the category name and id, the bookmark click binding and the context for
 * navigation. adUnit is a mutable holder whose element is read on every bind, not captured once,
 * so a new value placed in it applies to the next row bound.
 */
class HomeTabAdapterBinder(
    private val fragment: HomeTabFragment,
    private val adUnit: Ref.ObjectRef<String>) : (View, Any, Int) -> Unit {

    /**
     * The two type checks are separate ifs, not an else chain, so an item that is neither NewsData
     * nor VideoData leaves the view untouched. The view is cast to ItemNews or ItemVideo without a
     * check, so each item type must arrive with its matching view class or the cast throws
     * ClassCastException.
     */
    override fun invoke(itemView: View, itemData: Any, i: Int) {
        if (itemData is NewsData) {
            val itemNews = itemView as ItemNews
            val data = itemData as NewsData
            val adUnitId = adUnit.element
            val categoryName = fragment.categoryName
            itemNews.findViewById<View>(R.id.top_divider).visibility = View.GONE
            // Ad rows hide the content layout and show the ad container, and the content branch
            // does the reverse. Both directions are needed because a recycled row can go from an
            // ad item to a content item and back.
            if (data.type != null && data.type == "ad") {
                itemNews.findViewById<ShadowLayout>(R.id.normal_view).visibility = View.GONE
                itemNews.findViewById<RelativeLayout>(R.id.rl_ad_view).visibility = View.VISIBLE
                // An ad counts as a banner only when the current unit id equals one of these four
                // string resources. Only banners get the extra preparation, container styling,
                // wording view and wording targeting below, and even then only when the app
                // options are not null.
                val isBannerAd = listOf(
                    itemNews.hostContext.getString(R.string.ad_unit_id_home_banner),
                    itemNews.hostContext.getString(R.string.ad_unit_id_list_banner),
                    itemNews.hostContext.getString(R.string.ad_unit_id_inread_banner),
                    itemNews.hostContext.getString(R.string.ad_unit_id_related_post_banner)).contains(adUnitId)
                val appComponent = NmgApplication.instance.appComponent
                val options = appComponent.options
                // The ad view is stored on the data item, so creation and loadAd run only on the
                // first bind of that item. Scrolling back to it reuses the same view and the ad it
                // already loaded instead of sending a new request.
                if (data.publisherAdView == null) {
                    data.publisherAdView = AdManagerAdView(itemNews.hostContext)
                    data.publisherAdView?.let { publisherAdView ->
                        publisherAdView.id = View.generateViewId()
                        if (isBannerAd && options != null) {
                            ViewHelper.prepareAdView(publisherAdView)
                        }
                        // The listener receives the banner flag, options, item, row and ad view,
                        // so what happens when a load succeeds or fails is decided there, not in
                        // this binder.
                        publisherAdView.adListener = NewsAdListener(isBannerAd, options, data, itemNews, publisherAdView)
                        if (data.valid_ad_sizes != null && data.valid_ad_sizes.isNotEmpty()) {
                            // The inline adaptive size takes the screen width in dp. For example,
                            // a 1080 px wide screen at density 2.625 gives 1080 / 2.625 = 411 dp
                            // after toInt truncates. Resources.getSystem() reads the whole
                            // display's metrics, not those of the activity's window.
                            val adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                                itemNews.mContext, (Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density).toInt())
                            val adSizes = (data.valid_ad_sizes?.map { size ->
                                AdSize(size.width, size.height)
                            } ?: emptyList()).toMutableList()
                            // The adaptive size is inserted at index 0, ahead of the sizes listed
                            // on the item, so the ad view is given it first among the sizes it may
                            // fill.
                            adSizes.add(0, adSize)
                            val sizeArray = adSizes.toTypedArray()
                            publisherAdView.setAdSizes(*sizeArray)
                        } else {
                            // Without a size list, only the item's fixed width by height is used,
                            // and no adaptive size is added.
                            publisherAdView.setAdSizes(AdSize(data.width, data.height))
                        }
                        // The unit id is set before loadAd is called further down, so the request
                        // goes out for this unit.
                        publisherAdView.adUnitId = adUnitId
                        // Clearing the container first removes whatever views a previous item left
                        // in this recycled row.
                        itemNews.findViewById<RelativeLayout>(R.id.rl_ad_view).removeAllViews()
                        if (isBannerAd && options != null) {
                            ViewHelper.applyAdContainerStyle(itemNews.findViewById<RelativeLayout>(R.id.rl_ad_view),
                                options.topPadding, options.bottomPadding, options.backgroundColor)
                        }
                        itemNews.findViewById<RelativeLayout>(R.id.rl_ad_view).addView(publisherAdView)
                        // Only one or two targeting pairs are applied. A null or empty list falls
                        // to the else branch and sends no custom targeting. A list of three or
                        // more entries does the same, so with size 2 both pairs are added but with
                        // size 3 none are.
                        if (data.targets != null && data.targets.size > 0 && data.targets.size < 3) {
                            if (data.targets.size == 1) {
                                val key1 = data.targets[0].key
                                val value1 = data.targets[0].value
                                val adManagerAdRequestBuilder = AdManager.createAdRequest()
                                adManagerAdRequestBuilder.addCustomTargeting(key1, value1)
                                if (isBannerAd && options != null) {
                                    // Wording targeting goes on the same builder after the custom
                                    // pairs, and only for banners that have options.
                                    ViewHelper.addWordingTargeting(adManagerAdRequestBuilder, options.wording, options.version)
                                }
                                publisherAdView.loadAd(adManagerAdRequestBuilder.build())
                            } else {
                                val key1 = data.targets[0].key
                                val value1 = data.targets[0].value
                                val key2 = data.targets[1].key
                                val value2 = data.targets[1].value
                                val adManagerAdRequestBuilder = AdManager.createAdRequest()
                                adManagerAdRequestBuilder.addCustomTargeting(key1, value1)
                                    .addCustomTargeting(key2, value2)
                                if (isBannerAd && options != null) {
                                    ViewHelper.addWordingTargeting(adManagerAdRequestBuilder, options.wording, options.version)
                                }
                                publisherAdView.loadAd(adManagerAdRequestBuilder.build())
                            }
                        } else {
                            val adManagerAdRequestBuilder = AdManager.createAdRequest()
                            if (isBannerAd && options != null) {
                                ViewHelper.addWordingTargeting(adManagerAdRequestBuilder, options.wording, options.version)
                            }
                            publisherAdView.loadAd(adManagerAdRequestBuilder.build())
                        }
                    }
                } else {
                    // Reuse the loaded ad view, detaching it from its previous parent first
                    val viewGroup1 = data.publisherAdView?.parent as? ViewGroup
                    // An Android view can have only one parent, and addView throws
                    // IllegalStateException for a child that still has one. The cached ad view
                    // must therefore leave the row it was last shown in before it is added here.
                    if (viewGroup1 != null) {
                        viewGroup1.removeView(data.publisherAdView)
                    }
                    // The wording view is detached only for banner units. For other units it is
                    // also not re-added below.
                    if (isBannerAd) {
                        val viewGroup2 = data.wordView?.parent as? ViewGroup
                        if (viewGroup2 != null) {
                            viewGroup2.removeView(data.wordView)
                        }
                    }
                    // removeAllViews also clears anything this recycled row still holds from
                    // another item.
                    itemNews.findViewById<RelativeLayout>(R.id.rl_ad_view).removeAllViews()
                    if (isBannerAd && options != null) {
                        ViewHelper.applyAdContainerStyle(itemNews.findViewById<RelativeLayout>(R.id.rl_ad_view),
                            options.topPadding, options.bottomPadding, options.backgroundColor)
                        // The wording view is created lazily on the first reuse bind and then kept
                        // on the item. The !! holds because this branch runs only when
                        // publisherAdView is not null.
                        if (data.wordView == null) {
                            data.wordView = ViewHelper.createWordView(itemNews.hostContext, options.topPadding,
                                data.publisherAdView!!.id, options.backgroundColor, options.style, options.wording)
                        }
                        // The wording view is added before the ad view, so it comes first in the
                        // container's child order.
                        itemNews.findViewById<RelativeLayout>(R.id.rl_ad_view).addView(data.wordView)
                    }
                    itemNews.findViewById<RelativeLayout>(R.id.rl_ad_view).addView(data.publisherAdView)
                }
            } else {
                // Both bookmark states are written, including clearing the tint, because a
                // recycled row may still show another item's icon and colour filter.
                if (data.isBookmarked) {
                    itemNews.context?.let {
                        itemNews.findViewById<ImageView>(R.id.iv_news_collect).setColorFilter(ContextCompat.getColor(it,
                            R.color.colorPrimary))
                    }
                    itemNews.findViewById<ImageView>(R.id.iv_news_collect).setImageResource(R.drawable.bookmark_selected)
                } else {
                    itemNews.findViewById<ImageView>(R.id.iv_news_collect).setImageResource(R.drawable.bookmark)
                    itemNews.findViewById<ImageView>(R.id.iv_news_collect).clearColorFilter()
                }
                itemNews.findViewById<ShadowLayout>(R.id.normal_view).visibility = View.VISIBLE
                itemNews.findViewById<RelativeLayout>(R.id.rl_ad_view).visibility = View.GONE
                itemNews.findViewById<TopCenterCropImageView>(R.id.iv_news_bg).visibility = View.VISIBLE
                itemNews.findViewById<ImageView>(R.id.iv_news_share).visibility = View.VISIBLE
                var final_image = mainImage(data)
                // The default height is 236 dp in pixels, since densityDpi / 160 is the density
                // scale. At 480 dpi that is 3 × 236 = 708 px.
                var imageHeight = Resources.getSystem().displayMetrics.densityDpi / 160f * 236
                // A valid pretty cover replaces the main image and sets a height that keeps the
                // cover's aspect ratio across the full screen width. For example, a 1200 × 800
                // cover on a 1080 px screen gives 1080 × 800 / 1200 = 720 px. The sum is done in
                // Float because the left operand is a Float.
                if (data.pretty_cover != null && data.pretty_cover.isValid) {
                    final_image = data.pretty_cover.url
                    imageHeight = (Resources.getSystem().displayMetrics.widthPixels.toFloat() - 0) * data.pretty_cover.height / data.pretty_cover.width
                }
                val params = itemNews.findViewById<TopCenterCropImageView>(R.id.iv_news_bg).layoutParams
                // toInt drops the fractional pixel. Assigning layoutParams back to the view,
                // rather than only changing the object, makes the view request a new layout with
                // the new height.
                params.height = imageHeight.toInt()
                itemNews.findViewById<TopCenterCropImageView>(R.id.iv_news_bg).layoutParams = params
                val requestBuilder = ViewHelper.imageLoader(itemNews.hostContext)
                requestBuilder.load(final_image).into(itemNews.findViewById<TopCenterCropImageView>(R.id.iv_news_bg))
                itemNews.findViewById<RelativeLayout>(R.id.video_indicator).visibility = if (hasAOLVideo(data)) View.VISIBLE else View.GONE
                itemNews.findViewById<TextView>(R.id.tv_news_title).text = data.title
                // With no category, the category text is cleared and its click handler removed,
                // since this recycled view may still hold another item's category.
                if (data.category != null && data.category.isNotEmpty()) {
                    itemNews.findViewById<TextView>(R.id.tv_news_cat).text = data.category.first().name
                    // The Bundle sends the category text just set, read back from the view, as
                    // tag_name with the tracked click.
                    ViewHelper.setTrackedClick(itemNews.findViewById<TextView>(R.id.tv_news_cat), View.OnClickListener { itemView ->
                        ItemNews.onCategoryClick(itemNews, data, itemView)
                    }, Bundle().apply {
                        putString("tag_name", itemNews.findViewById<TextView>(R.id.tv_news_cat).text.toString())
                    })
                } else {
                    itemNews.findViewById<TextView>(R.id.tv_news_cat).text = ""
                    itemNews.findViewById<TextView>(R.id.tv_news_cat).setOnClickListener(null)
                }
                val tags = arrayListOf<String?>()
                data.tags?.forEach {
                    tags.add(it.name)
                }
                itemNews.findViewById<TextView>(R.id.tv_news_time).text = DateFormatter.format(data.published_time)
                // A new layout manager and tag adapter are created on every bind, so the tag row
                // never shows tags left from a recycled item.
                itemNews.findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(itemNews.context, LinearLayoutManager.HORIZONTAL, false)
                itemNews.findViewById<RecyclerView>(R.id.recycleView).adapter = ItemListAdapter<CategoryData>().apply {
                    this.items = data.tags
                    this.layoutRes = R.layout.item_tag
                    this.enabled = false
                    this.itemBind = ItemNewsBind
                    this.itemClick = ItemNewsClick(itemNews)
                    this.onItemClickAdBundle = ItemNewsAdBundle
                }
                // The share handler captures the category name as it was when this row was bound.
                ViewHelper.setOnClick(itemNews.findViewById<ImageView>(R.id.iv_news_share)) { itemView ->
                    ItemNews.onShareClick(itemNews, data, categoryName, itemView)
                }
            }
            // This call sits outside the ad check, so bookmark clicks are bound for ad rows as
            // well as content rows. The same collect icon is passed for both view arguments, the
            // item id goes in as a string, and the add and remove callbacks wrap this item and the
            // fragment.
            fragment.bindBookmarkClick(
                itemView.findViewById(R.id.iv_news_collect),
                itemData.id.toString(),
                itemView.findViewById(R.id.iv_news_collect),
                NewsBookmarkAdd(itemData),
                NewsBookmarkRemove(itemData, fragment))
            // The whole row is clickable for both kinds of item, but onNewsClick ignores ad items,
            // so a tap on an ad row outside the ad view does nothing here.
            ViewHelper.setOnClick(itemView) { itemView ->
                onNewsClick(itemData, i, fragment, itemView)
            }
        }
        if (itemData is VideoData) {
            val itemVideo = itemView as ItemVideo
            val data = itemData as VideoData
            // This local shadows the adUnit property, so from here on adUnit is the String itself,
            // not the holder.
            val adUnit = this.adUnit.element
            itemVideo.findViewById<View>(R.id.top_divider).visibility = View.GONE
            // Video ads follow the same flow as news ads: created, targeted and loaded once, then
            // moved into later rows. They use mContext where news uses hostContext.
            if (data.item_type != null && data.item_type == "ad") {
                itemVideo.findViewById<LinearLayout>(R.id.normal_view).visibility = View.GONE
                itemVideo.findViewById<RelativeLayout>(R.id.rl_ad_view).visibility = View.VISIBLE
                val isBannerAd = listOf(
                    itemVideo.mContext.getString(R.string.ad_unit_id_home_banner),
                    itemVideo.mContext.getString(R.string.ad_unit_id_list_banner),
                    itemVideo.mContext.getString(R.string.ad_unit_id_inread_banner),
                    itemVideo.mContext.getString(R.string.ad_unit_id_related_post_banner)).contains(adUnit)
                val appComponent = NmgApplication.instance.appComponent
                val options = appComponent.options
                if (data.publisherAdView == null) {
                    data.publisherAdView = AdManagerAdView(itemVideo.mContext)
                    data.publisherAdView?.let { publisherAdView ->
                        publisherAdView.id = View.generateViewId()
                        if (isBannerAd && options != null) {
                            ViewHelper.prepareAdView(publisherAdView)
                        }
                        publisherAdView.adListener = VideoAdListener(isBannerAd, options, data, itemVideo, publisherAdView)
                        // Unlike news ads, video ads always use the single fixed size from the
                        // item, with no adaptive size and no size list.
                        publisherAdView.setAdSizes(AdSize(data.width, data.height))
                        publisherAdView.adUnitId = adUnit
                        itemVideo.findViewById<RelativeLayout>(R.id.rl_ad_view).removeAllViews()
                        if (isBannerAd && options != null) {
                            ViewHelper.applyAdContainerStyle(itemVideo.findViewById<RelativeLayout>(R.id.rl_ad_view),
                                options.topPadding, options.bottomPadding, options.backgroundColor)
                        }
                        itemVideo.findViewById<RelativeLayout>(R.id.rl_ad_view).addView(publisherAdView)
                        // Same rule as for news: only one or two pairs are added, and zero or
                        // three or more send no custom targeting.
                        if (data.targets != null && data.targets.size > 0 && data.targets.size < 3) {
                            if (data.targets.size == 1) {
                                val key1 = data.targets[0].key
                                val value1 = data.targets[0].value
                                val adManagerAdRequestBuilder = AdManager.createAdRequest()
                                adManagerAdRequestBuilder.addCustomTargeting(key1, value1)
                                if (isBannerAd && options != null) {
                                    ViewHelper.addWordingTargeting(adManagerAdRequestBuilder, options.wording, options.version)
                                }
                                publisherAdView.loadAd(adManagerAdRequestBuilder.build())
                            } else {
                                val key1 = data.targets[0].key
                                val value1 = data.targets[0].value
                                val key2 = data.targets[1].key
                                val value2 = data.targets[1].value
                                val adManagerAdRequestBuilder = AdManager.createAdRequest()
                                adManagerAdRequestBuilder.addCustomTargeting(key1, value1)
                                    .addCustomTargeting(key2, value2)
                                if (isBannerAd && options != null) {
                                    ViewHelper.addWordingTargeting(adManagerAdRequestBuilder, options.wording, options.version)
                                }
                                publisherAdView.loadAd(adManagerAdRequestBuilder.build())
                            }
                        } else {
                            val adManagerAdRequestBuilder = AdManager.createAdRequest()
                            if (isBannerAd && options != null) {
                                ViewHelper.addWordingTargeting(adManagerAdRequestBuilder, options.wording, options.version)
                            }
                            publisherAdView.loadAd(adManagerAdRequestBuilder.build())
                        }
                    }
                } else {
                    // Reuse the loaded ad view, detaching it from its previous parent first
                    val viewGroup1 = data.publisherAdView?.parent as? ViewGroup
                    // Same one-parent rule as for news: the cached view leaves its old row before
                    // it is added to this one.
                    if (viewGroup1 != null) {
                        viewGroup1.removeView(data.publisherAdView)
                    }
                    if (isBannerAd) {
                        val viewGroup2 = data.wordView?.parent as? ViewGroup
                        if (viewGroup2 != null) {
                            viewGroup2.removeView(data.wordView)
                        }
                    }
                    itemVideo.findViewById<RelativeLayout>(R.id.rl_ad_view).removeAllViews()
                    if (isBannerAd && options != null) {
                        ViewHelper.applyAdContainerStyle(itemVideo.findViewById<RelativeLayout>(R.id.rl_ad_view),
                            options.topPadding, options.bottomPadding, options.backgroundColor)
                        if (data.wordView == null) {
                            data.wordView = ViewHelper.createWordView(itemVideo.mContext, options.topPadding,
                                data.publisherAdView!!.id, options.backgroundColor, options.style, options.wording)
                        }
                        itemVideo.findViewById<RelativeLayout>(R.id.rl_ad_view).addView(data.wordView)
                    }
                    itemVideo.findViewById<RelativeLayout>(R.id.rl_ad_view).addView(data.publisherAdView)
                }
            } else {
                // As with news, both bookmark states are written so a recycled row does not keep
                // the previous video's icon or tint.
                if (data.isBookmarked) {
                    itemVideo.context?.let {
                        itemVideo.findViewById<ImageView>(R.id.iv_news_collect).setColorFilter(ContextCompat.getColor(it,
                            R.color.colorPrimary))
                    }
                    itemVideo.findViewById<ImageView>(R.id.iv_news_collect).setImageResource(R.drawable.bookmark_selected)
                } else {
                    itemVideo.findViewById<ImageView>(R.id.iv_news_collect).setImageResource(R.drawable.bookmark)
                    itemVideo.findViewById<ImageView>(R.id.iv_news_collect).clearColorFilter()
                }
                itemVideo.findViewById<LinearLayout>(R.id.normal_view).visibility = View.VISIBLE
                itemVideo.findViewById<RelativeLayout>(R.id.rl_ad_view).visibility = View.GONE
                itemVideo.findViewById<TopCropImageView>(R.id.iv_news_bg).visibility = View.VISIBLE
                itemVideo.findViewById<ImageView>(R.id.iv_news_share).visibility = View.VISIBLE
                val requestBuilder = ViewHelper.imageLoader(itemVideo.mContext)
                // Unlike the news image, the thumbnail gets no height from this binder.
                requestBuilder.load(data.thumbnail).into(itemVideo.findViewById<TopCropImageView>(R.id.iv_news_bg))
                itemVideo.findViewById<TextView>(R.id.tv_video_title).text = data.title
                itemVideo.findViewById<TextView>(R.id.tv_player_list_name).text = data.playlist_name
                itemVideo.findViewById<TextView>(R.id.tv_video_info).text = DateFormatter.format(data.upload_date).toString()
                // Tapping the playlist name opens the detail through ItemVideo, apart from the
                // whole-row click bound further down.
                ViewHelper.setOnClick(itemVideo.findViewById<TextView>(R.id.tv_player_list_name)) { itemView ->
                    ItemVideo.openDetail(itemVideo, data, itemView)
                }
                ViewHelper.setOnClick(itemVideo.findViewById<ImageView?>(R.id.iv_news_share)) { itemView ->
                    ItemVideo.share(itemVideo, data, itemView)
                }
            }
            fragment.bindBookmarkClick(
                itemView.findViewById(R.id.iv_news_collect),
                itemData.id.toString(),
                itemView.findViewById(R.id.iv_news_collect),
                VideoBookmarkAdd(itemData),
                VideoBookmarkRemove(itemData, fragment))
            ViewHelper.setOnClick(itemView) { itemView ->
                onVideoClick(itemData, i, fragment, itemView)
            }
        }
    }

    /**
     * Ad items are filtered out here, since the click is bound for every row. A position of 0 or
     * more is tracked one-based, so the row at i = 0 is reported as 1. A negative position skips
     * tracking but still opens the article. requireContext throws IllegalStateException if the
     * fragment is no longer attached.
     */
    private fun onNewsClick(itemData: Any, i: Int, fragment: HomeTabFragment, itemView: View) {
        val data = itemData as NewsData
        if (data.type == null || data.type != "ad") {
            if (i > -1) {
                TrackingManager.getInstance().trackArticleListingItemClick(i + 1, fragment, data.title)
            }
            // A null category id is sent to the article screen as 0.
            if (fragment.categoryId == null) {
                ArticleNavigator.openArticle(fragment.requireContext(), data.id, fragment.categoryName, 0)
            } else {
                ArticleNavigator.openArticle(fragment.requireContext(), data.id, fragment.categoryName, fragment.categoryId!!)
            }
            // Each opened article then posts a HomePageInteracted event on the default EventBus.
            EventBus.getDefault().post(NmgMessageEvent.HomePageInteracted())
        }
    }

    /**
     * Uses the same tracking rule as news: a position i of 0 or more is reported as i + 1.
     */
    private fun onVideoClick(itemData: Any?, i: Int, fragment: HomeTabFragment, itemView: View) {
        val data = itemData as VideoData
        // As with news, a video whose item_type is null or any type other than "ad" is tracked
        // and opened.
        if (data.item_type == null || data.item_type != "ad") {
            if (i > -1) {
                TrackingManager.getInstance().trackArticleListingItemClick(i + 1, fragment, data.title)
            }
            // The detail screen receives the video's id and title and a list that holds only this
            // one video.
            VideosDetailActivity.start(fragment.requireActivity(), data.id, data.title, listOf<VideoData>(data), false)
            EventBus.getDefault().post(NmgMessageEvent.HomePageInteracted())
        }
    }
}
