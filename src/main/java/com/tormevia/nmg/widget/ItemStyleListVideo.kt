/*
 * Renders one row of a list that mixes news, videos and ads, with the row layout inflated once in
 * the constructor and reached through binding. bindListRow takes untyped arguments and casts them
 * according to the item's type. NewsData goes to a BuItemStyleListNews row, while VideoData fills
 * this view either as an ad or as video content. For ads the AdManagerAdView is cached on the
 * VideoData: the first bind creates and loads it, and later binds only move that same view into
 * the current row's container, so a row scrolled back into view sends no new ad request.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.ItemStyleListVideoBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.openVideoDetail
import com.tormevia.nmg.fragment.HomeTabFragment2
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.Options
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.applyPaddingAndBackground
import com.tormevia.nmg.utils.centerAdView
import com.tormevia.nmg.utils.createLabelView
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.widget.buviews.BuItemStyleListNews
import hk.gotrip.mobileapp.R
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

class ItemStyleListVideo (val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {
    lateinit var binding: ItemStyleListVideoBinding
    init {
        // Inflated without attaching and then added once, so the binding is bound to the inflated
        // root itself.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_style_list_video, this, false)
        addView(view)
        binding = ItemStyleListVideoBinding.bind(view)
    }

    /** Binds this row to a video or an ad, with the given ad unit id (ListItemBinder's video rows). */
    fun bind(item: VideoData, adUnitId: String?) =
        bindListRow(this, item, 0, Ref.ObjectRef<String?>().apply { element = adUnitId }, null)

    companion object {
        const val TYPE_DEFAULT = 0

        /**
         * Binds one list row: a news row (BuItemStyleListNews) or a video row, an ad or a video
         * (moved here from activity/TagListItemHandler's case 1, which stays out of the build).
         * target is a Ref.ObjectRef<String?> holding the ad unit id; extra is the HomeTabFragment2
         * for news rows (null for video rows).
         */
        @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
        fun bindListRow(itemView: Any?, item: Any?, position: Any?, target: Any?, extra: Any?) {
            // Callers must pass an Int position and a Ref.ObjectRef target; any other type throws
            // ClassCastException before any view is touched.
            val pos = position as Int
            val ref = (target as Ref.ObjectRef<String?>)
            // Set data
            if (item is NewsData) {
                item.unTrack()
                // News rows require extra to be a HomeTabFragment2, or this cast throws.
                val categoryName = (extra as HomeTabFragment2).categoryName
                (itemView as BuItemStyleListNews).bindNews(
                    item,
                    pos,
                    ref.element,
                    null,
                    true
                )
            } else if (item is VideoData) {
                // Video items require itemView to be an ItemStyleListVideo.
                val video = itemView as ItemStyleListVideo
                val data = item
                val element = ref.element
                // Only an item_type of exactly "ad" takes the ad path; any other value, null
                // included, shows the video content.
                val isAd = data.item_type == "ad"
                val context: Context = video.mContext
                if (isAd) {
                    // The label, padding and background are applied only when this check passes
                    // and the stored ad options exist, while showAdLabel alone decides whether the
                    // old label view is detached on reuse.
                    val showAdLabel = with(AppUtils) { context.isAdUnitId(element) }
                    val options: Options? = NmgApplication.getInstance().appPreferences()?.adOption
                    if (data.publisherAdView == null) {
                        data.publisherAdView = AdManagerAdView(context)
                        val publisherAdView = data.publisherAdView
                        if (publisherAdView != null) {
                            // A fresh id lets a later bind pass this view's id to createLabelView
                            // when it builds the ad label.
                            publisherAdView.id = View.generateViewId()
                            if (showAdLabel && options != null) {
                                centerAdView(publisherAdView)
                            }
                            publisherAdView.adListener =
                                VideoAdListener(showAdLabel, options, data, video, publisherAdView, 0)
                            // The ad size comes from the item: a width of 300 and a height of 250
                            // request a 300x250 slot.
                            publisherAdView.setAdSizes(AdSize(data.width, data.height))
                            // With no unit id the view is left without one, and loadAd still runs
                            // below.
                            if (element != null) {
                                publisherAdView.adUnitId = element
                            }
                            // A recycled row may still hold another item's ad or label, so the
                            // container is emptied before the new ad is added.
                            video.binding.adContainer.removeAllViews()
                            if (showAdLabel && options != null) {
                                applyPaddingAndBackground(
                                    video.binding.adContainer, options.topPadding,
                                    options.bottomPadding, options.backgroundColor
                                )
                            }
                            video.binding.adContainer.addView(publisherAdView)
                            // Custom targeting is applied only for one or two targets
                            if (data.targets != null && data.targets!!.size > 0 && data.targets!!.size < 3) {
                                if (data.targets!!.size == 1) {
                                    val key = data.targets!![0].key
                                    val value = data.targets!![0].value
                                    val builder: AdManagerAdRequest.Builder = AdRequestHelper.newBuilder()
                                    builder.addCustomTargeting(key, value)
                                    if (showAdLabel && options != null) {
                                        // Label targeting is added on top of any custom key-value
                                        // pairs, using the option wording and version.
                                        AdTargetingUtils.addLabelTargeting(builder, options.wording, options.version)
                                    }
                                    val request: AdManagerAdRequest = builder.build()
                                    publisherAdView.loadAd(request)
                                } else {
                                    val key = data.targets!![0].key
                                    val value = data.targets!![0].value
                                    val key1 = data.targets!![1].key
                                    val value1 = data.targets!![1].value
                                    val builder: AdManagerAdRequest.Builder = AdRequestHelper.newBuilder()
                                    builder.addCustomTargeting(key, value)
                                    builder.addCustomTargeting(key1, value1)
                                    if (showAdLabel && options != null) {
                                        AdTargetingUtils.addLabelTargeting(builder, options.wording, options.version)
                                    }
                                    val request: AdManagerAdRequest = builder.build()
                                    publisherAdView.loadAd(request)
                                }
                            } else {
                                val builder: AdManagerAdRequest.Builder = AdRequestHelper.newBuilder()
                                if (showAdLabel && options != null) {
                                    AdTargetingUtils.addLabelTargeting(builder, options.wording, options.version)
                                }
                                val request: AdManagerAdRequest = builder.build()
                                publisherAdView.loadAd(request)
                            }
                        }
                    } else {
                        // Reuse the cached ad view after detaching it from its previous parent
                        val publisherAdView: View? = data.publisherAdView
                        // A view can have only one parent, so the cached ad view must leave the
                        // row it was last shown in before addView below, or addView throws
                        // IllegalStateException.
                        val parent: ViewParent? = publisherAdView?.parent
                        val group: ViewGroup? = parent as? ViewGroup
                        group?.removeView(data.publisherAdView)
                        if (showAdLabel) {
                            val wordView: View? = data.wordView
                            val parent1: ViewParent? = wordView?.parent
                            val group1: ViewGroup? = parent1 as? ViewGroup
                            group1?.removeView(data.wordView)
                        }
                        video.binding.adContainer.removeAllViews()
                        if (showAdLabel && options != null) {
                            applyPaddingAndBackground(
                                video.binding.adContainer, options.topPadding,
                                options.bottomPadding, options.backgroundColor
                            )
                            // The label is built once per item and cached on it, so later binds
                            // only reattach it.
                            if (data.wordView == null) {
                                val topPadding = options.topPadding
                                // Non-null here, since this branch runs only after the first bind
                                // stored the ad view.
                                val publisherAdView1: View = data.publisherAdView!!
                                val id = publisherAdView1.id
                                val backgroundColor = options.backgroundColor
                                val style = options.style
                                val wording = options.wording
                                data.wordView = createLabelView(
                                    video.mContext, topPadding, id,
                                    backgroundColor, style, wording
                                )
                            }
                            // The label is added before the ad view so it comes first in the
                            // container.
                            video.binding.adContainer.addView(data.wordView)
                        }
                        video.binding.adContainer.addView(data.publisherAdView)
                    }
                    // For an ad row only the ad container is visible and the content layout is
                    // hidden; the video branch below flips both.
                    video.binding.adContainer.visibility = View.VISIBLE
                    video.binding.contentLayout.visibility = View.GONE
                } else {
                    video.binding.adContainer.visibility = View.GONE
                    video.binding.contentLayout.visibility = View.VISIBLE
                    Glide.with(context).load(data.thumbnail)
                        .into(video.binding.ivThumbnail)
                    video.binding.tvTitle.text = data.title
                    video.binding.tvPlaylistName.text = data.playlist_name
                    // A tap on the playlist name first posts HomePageInteracted on the default
                    // EventBus, then opens the video detail with a one-item list holding this
                    // video.
                    video.binding.tvPlaylistName.setClickListenerWithExtras({
                        EventBus.getDefault().post(NmgMessageEvent.HomePageInteracted())
                        openVideoDetail(video.mContext, data.id, data.title, listOf(data), true)
                    }, null)
                    val dateView: TextView = video.binding.tvDate
                    // upload_date is shown as relative time through the DateUtils extension.
                    dateView.text = with(DateUtils) { data.upload_date.toRelativeTime() }
                }
            }
        }
    }
}

