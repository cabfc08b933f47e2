/*
 * Binds one MixtureData item into a list row for one of two hosts, and sets up the row's click
 * actions. With viewType 0 the host is treated as a CollectFragment and the row is bound through
 * ItemCollectNewsBinding. With any other viewType the host is treated as a SearchPage, and the row
 * shows either its ItemStyleListVideo or its BuItemStyleListNews child. The binder is a plain
 * function object, so the caller passes it the row view, the item and its position on each bind.
 * In the collect row, an ad item gets a fresh banner. A content item gets a cover sized from the
 * closest aspect-ratio config, labels chosen by item_type, and listeners that open the item or
 * delete its bookmark through the private helpers at the end.
 */
package com.tormevia.nmg.fragment

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.openVideoDetail
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.utils.TrackingManager
import org.greenrobot.eventbus.EventBus
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.applyPaddingAndBackground
import com.tormevia.nmg.utils.centerAdView
import com.tormevia.nmg.utils.createLabelView
import com.tormevia.nmg.widget.ItemStyleListVideo
import com.tormevia.nmg.widget.VideoAdListener
import com.tormevia.nmg.widget.buviews.BuItemStyleListNews
import hk.gotrip.mobileapp.databinding.ItemCollectNewsBinding
import hk.gotrip.mobileapp.R

/**
 * host and viewType are fixed for each instance, and invoke casts host to the type that viewType
 * implies, so a mismatched pair fails with a ClassCastException on the first bind.
 */
class NewsListItemBinder(
    private val host: BaseViewModelFragment<*>,
    private val viewType: Int,
) : (View, Any, Int) -> Unit {

    /**
     * item must be a MixtureData, or the cast on the next line throws. The branches set the
     * visibility of both alternatives they toggle, so a row view bound earlier for another kind of
     * item is switched over, except for an ad bound while the fragment has no context.
     */
    override operator fun invoke(itemView: View, item: Any, position: Int) {
        val itemData = item as MixtureData
        when (viewType) {
            0 -> {
                val binding = ItemCollectNewsBinding.bind(itemView)
                val collectFragment = host as CollectFragment
                // An ad row builds a new AdManagerAdView on every bind and replaces whatever
                // rlAdView held. If the fragment has no context, nothing in the row is changed.
                if (itemData.type == "ad") {
                    val context = collectFragment.context
                    if (context != null) {
                        val pa = AdManagerAdView(context)
                        pa.setAdSizes(AdSize(itemData.width, itemData.height))
                        pa.adUnitId = collectFragment.getString(R.string.ad_unit_id_list_banner)
                        val publisherAdContainer = binding.rlAdView
                        publisherAdContainer.removeAllViews()
                        publisherAdContainer.addView(pa)
                        // The same request object goes to the helper together with the prebid unit
                        // id and the size. The lambda that calls pa.loadAd(request) is what loads
                        // the banner, at whatever point the helper invokes it.
                        val request = AdTargetingUtils.createAdRequestBuilder().build()
                        AdRequestHelper.loadBannerAd(
                            request,
                            collectFragment.getString(R.string.prebid_adunit_listing_banner),
                            itemData.width,
                            itemData.height,
                            { pa.loadAd(request) }
                        )
                        // The ad container replaces the content layout for this row.
                        publisherAdContainer.visibility = View.VISIBLE
                        binding.dragLayout.visibility = View.GONE
                    }
                } else {
                    binding.rlAdView.visibility = View.GONE
                    binding.dragLayout.visibility = View.VISIBLE

                    // Pick the cover config whose ratio is closest to the cover image's ratio
                    var flowLayoutConfig = BuItemStyleListNews.aspectRatios.last()
                    val prettyCover = itemData.pretty_cover
                    if (prettyCover != null) {
                        val videoCoverRatio = prettyCover.width.toFloat() / prettyCover.height
                        var minimalDifference = 1f
                        for (item in BuItemStyleListNews.aspectRatios) {
                            // For example, a 1600x900 cover gives a ratio of about 1.78, so a
                            // config whose first value is 1.5 has a diff of 0.28. It is taken only
                            // if that beats the best diff found so far.
                            val diff = Math.abs(item.first - videoCoverRatio)
                            // The strict comparison keeps the earlier config when two ratios tie.
                            if (diff < minimalDifference) {
                                flowLayoutConfig = item
                                minimalDifference = diff
                            }
                        }
                    }

                    val imageContainer = binding.ivNewsBgContainer
                    val imageContainerLayoutParams = imageContainer.layoutParams
                    val coverImage = binding.ivNewsBg
                    val coverImageLayoutParams = coverImage.layoutParams
                    val ratio = flowLayoutConfig.first
                    // The cover is a fixed 200dp wide, and its height follows the chosen ratio,
                    // truncated to whole pixels. If 200dp comes out as 400px, a ratio of 1.5 gives
                    // 266px. The !! throws if the fragment has no context.
                    val width = AppUtils.dpToPxForContext(collectFragment.context!!, 200f).toInt()
                    val height = (width / ratio).toInt()
                    imageContainerLayoutParams.height = height
                    imageContainerLayoutParams.width = width
                    coverImageLayoutParams.height = height
                    coverImageLayoutParams.width = width

                    // dragContent gets the same height as the cover, so the content area and the
                    // image line up.
                    val dragContent = binding.dragContent
                    val dragContentLayoutParams = dragContent.layoutParams
                    dragContentLayoutParams.height = height
                    dragContent.layoutParams = dragContentLayoutParams

                    // The layout params are assigned back rather than only mutated, so the views
                    // request a layout with the new size.
                    imageContainer.layoutParams = imageContainerLayoutParams
                    coverImage.layoutParams = coverImageLayoutParams

                    // mainImage() is preferred, and thumbnail is loaded only when it returns null.
                    if (itemData.mainImage() != null) {
                        val context = collectFragment.context!!
                        Glide.with(context)
                            .load(itemData.mainImage())
                            .into(coverImage)
                    } else {
                        val context = collectFragment.context!!
                        Glide.with(context)
                            .load(itemData.thumbnail)
                            .into(coverImage)
                    }

                    // The play indicator shows for items with video and also for the fbvideo type,
                    // even when hasVideo() is false for them.
                    binding.videoIndicator.visibility =
                        if (!itemData.hasVideo() && itemData.type != "fbvideo") View.GONE else View.VISIBLE

                    binding.tvNewsTitle.run {
                        text = itemData.title
                        // The title's line limit comes from the same config as the cover ratio, so
                        // it changes together with the chosen ratio.
                        maxLines = flowLayoutConfig.second
                    }

                    // item_type decides which labels appear: video items show the playlist and
                    // upload time, and any other value, null included, shows the category and
                    // published time.
                    val videoWidget = itemData.item_type == "video"

                    binding.run {
                        if (videoWidget) {
                            tvNewsCat.visibility = View.GONE
                            tvNewsTime.visibility = View.GONE
                            tvPlayerListName.visibility = View.VISIBLE
                            llWatchInfo.visibility = View.VISIBLE

                            tvWatchInfo.text = with(DateUtils) { itemData.upload_date.toRelativeTime() }
                            tvPlayerListName.text = itemData.playlist_name
                            // The listener captures this bind's item, so a reused row is rewired
                            // on every bind. requireView() throws if the fragment's view is gone
                            // by the time of the click.
                            tvPlayerListName.setOnClickListener { toVideoListFragment(collectFragment.requireView(), itemData) }
                        } else {
                            tvNewsCat.visibility = View.VISIBLE
                            tvNewsTime.visibility = View.VISIBLE
                            llWatchInfo.visibility = View.GONE
                            tvPlayerListName.visibility = View.GONE

                            val cats = itemData.category
                            // Only the first category is shown and used as the click target, and a
                            // null or empty list hides the label.
                            if (cats != null && cats.isNotEmpty()) {
                                tvNewsCat.text = cats.first().name
                                tvNewsCat.setOnClickListener { toNewsListFragment(collectFragment, itemData) }
                            } else {
                                tvNewsCat.visibility = View.GONE
                            }
                            // published_time is optional, and the time text is set only when it is
                            // present.
                            itemData.published_time?.let { publishedTime ->
                                tvNewsTime.text = with(DateUtils) { publishedTime.toRelativeTime() }
                            }
                        }
                    }

                    // Both listeners capture this bind's position and item. openArticle logs the
                    // position, while deleteBookmark finds the row again from the item itself.
                    dragContent.setOnClickListener { openArticle(collectFragment, position, itemData) }
                    binding.tvDelete.setOnClickListener { deleteBookmark(collectFragment, itemData, position) }

                    val subscriptionTag = binding.subscriptionTagCollect
                    // The subscription tag shows only when AppUtils.isEdigestApp() is true and the
                    // item has at least one tag, and only the first tag is displayed. The early
                    // return skips the hide below, and every other path falls through to it.
                    if (AppUtils.isEdigestApp()) {
                        val subscription = itemData.subscription
                        if (subscription != null) {
                            val tags = subscription.tags
                            if (tags != null && tags.isNotEmpty()) {
                                subscriptionTag.visibility = View.VISIBLE
                                binding.subscriptionTagTextCollect.text = tags[0]
                                return Unit
                            }
                        }
                    }
                    subscriptionTag.visibility = View.GONE
                }
                return Unit
            }
            else -> {
                // Other view types belong to the search page, whose rows hold both a video widget
                // and a news widget. Each bind shows one of them and hides the other.
                val searchPage = host as SearchPage
                when (itemData.type) {
                    "video" -> {

                        // The lookups use safe calls, so a row without these ids is left unchanged
                        // instead of throwing.
                        itemView.findViewById<ItemStyleListVideo>(R.id.video_detail)?.visibility = View.VISIBLE
                        itemView.findViewById<BuItemStyleListNews>(R.id.news_detail)?.visibility = View.GONE

                        itemView.findViewById<ItemStyleListVideo>(R.id.video_detail)
                            ?.let { item ->

                                val adUnitId_: String? = searchPage.getString(R.string.ad_unit_id_list_banner)
                                val context = item.mContext

                                if (itemData.type == "ad") {
                                    //
                                    // ad
                                    //
                                    val isZone2 = with(AppUtils) { context.isAdUnitId(adUnitId_) }

                                    val options = NmgApplication.getInstance().appPreferences()?.adOption

                                    // The ad view is cached on the item, so it is built and loaded
                                    // only on the first bind. Later binds re-attach the same view
                                    // instead of requesting another ad.
                                    if (itemData.publisherAdView == null) {

                                        itemData.publisherAdView = AdManagerAdView(context)

                                        itemData.publisherAdView?.run {

                                            // A generated id is needed because the label view is
                                            // later anchored to this id.
                                            id = View.generateViewId()
                                            if (isZone2 && options != null) {
                                                centerAdView(this)
                                            }
                                            adListener = VideoAdListener(isZone2, options, itemData, item, this, 1)

                                            setAdSizes(AdSize(itemData.width, itemData.height))

                                            // A null unit id leaves the view's unit id unset.
                                            if (adUnitId_ != null) {
                                                adUnitId = adUnitId_
                                            }

                                            item.binding.adContainer.removeAllViews()
                                            if (isZone2 && options != null) {
                                                applyPaddingAndBackground(
                                                    item.binding.adContainer,
                                                    options.topPadding,
                                                    options.bottomPadding,
                                                    options.backgroundColor
                                                )
                                            }
                                            item.binding.adContainer.addView(this)

                                            val targets = itemData.targets

                                            // Custom targeting is added only for one or two
                                            // targets. A null or empty list, or three or more
                                            // targets, falls to the else branch and sends no item
                                            // targeting, so a list of size 3 adds none of its
                                            // pairs.
                                            if (targets != null
                                                && targets.size > 0
                                                && targets.size < 3
                                            ) {
                                                if (targets.size == 1) {
                                                    val key1 = targets[0].key
                                                    val value1 = targets[0].value

                                                    val builder = AdTargetingUtils.createAdRequestBuilder()
                                                    builder.addCustomTargeting(key1, value1)
                                                    if (isZone2 && options != null) {
                                                        AdRequestHelper.addKeyAndVersionTargeting(
                                                            builder,
                                                            options.wording,
                                                            options.version
                                                        )
                                                    }
                                                    // The zone-2 key/version targeting is added on top
                                                    // of the item pair before the request is built.
                                                    loadAd(builder.build())
                                                } else {
                                                    val key1 = targets[0].key
                                                    val value1 = targets[0].value
                                                    val key2 = targets[1].key
                                                    val value2 = targets[1].value

                                                    val builder = AdTargetingUtils.createAdRequestBuilder()
                                                    builder.addCustomTargeting(key1, value1)
                                                    builder.addCustomTargeting(key2, value2)
                                                    if (isZone2 && options != null) {
                                                        AdRequestHelper.addKeyAndVersionTargeting(
                                                            builder,
                                                            options.wording,
                                                            options.version
                                                        )
                                                    }
                                                    // Both pairs are added in list order before the
                                                    // request is built.
                                                    loadAd(builder.build())
                                                }
                                            } else {
                                                val builder = AdTargetingUtils.createAdRequestBuilder()
                                                if (isZone2 && options != null) {
                                                    AdRequestHelper.addKeyAndVersionTargeting(
                                                        builder,
                                                        options.wording,
                                                        options.version
                                                    )
                                                }
                                                // This request carries no item targeting, only the
                                                // zone-2 keys when they apply.
                                                loadAd(builder.build())
                                            }
                                        }
                                    } else {
                                        // Detach the cached ad view from its previous parent before reusing it
                                        (itemData.publisherAdView?.parent as? ViewGroup)?.removeView(itemData.publisherAdView)

                                        // The cached label view belongs to the zone-2 layout, so
                                        // it is detached only in that case before it can be
                                        // re-added below.
                                        if (isZone2) {
                                            (itemData.wordView?.parent as? ViewGroup)?.removeView(itemData.wordView)
                                        }

                                        // Clearing the container drops whatever another item left
                                        // in this reused row.
                                        item.binding.adContainer.removeAllViews()

                                        if (isZone2 && options != null) {
                                            applyPaddingAndBackground(
                                                item.binding.adContainer,
                                                options.topPadding,
                                                options.bottomPadding,
                                                options.backgroundColor
                                            )
                                            // The label is built once and anchored to the cached
                                            // ad view's id. The !! holds because this branch runs
                                            // only when publisherAdView is not null.
                                            if (itemData.wordView == null) {
                                                val topPadding = options.topPadding
                                                val anchorId = itemData.publisherAdView!!.id
                                                val backgroundColor = options.backgroundColor
                                                val wordsModel = options.style
                                                val wording = options.wording

                                                itemData.wordView = createLabelView(
                                                    item.mContext,
                                                    topPadding,
                                                    anchorId,
                                                    backgroundColor,
                                                    wordsModel,
                                                    wording
                                                )
                                            }
                                            // The label is added before the ad view, so it comes
                                            // first in the container's child order.
                                            item.binding.adContainer.addView(itemData.wordView)
                                        }
                                        // The cached ad view is re-added whether or not the zone-2
                                        // styling applies.
                                        item.binding.adContainer.addView(itemData.publisherAdView)
                                    }

                                    // The ad replaces the thumbnail area in the video widget.
                                    item.binding.run {
                                        adContainer.visibility = View.VISIBLE
                                        thumbnailLayout.visibility = View.GONE
                                    }
                                } else {

                                    //
                                    // image or video
                                    //
                                    item.binding.run {
                                        adContainer.visibility = View.GONE
                                        thumbnailLayout.visibility = View.VISIBLE
                                    }

                                    // The thumbnail is loaded with the widget's own context rather
                                    // than the page's.
                                    Glide.with(context)
                                        .load(itemData.thumbnail)
                                        .into(item.binding.thumbnail)

                                    item.binding.titleText.text = itemData.title

                                    item.binding.run {
                                        playlistName.text = itemData.playlist_name
                                        // The widget itself is passed as the view, so its context
                                        // starts the detail screen.
                                        playlistName.setOnClickListener { toVideoListFragment(item, itemData) }
                                        // upload_date is formatted as a relative time with
                                        // DateUtils, as in the collect row.
                                        dateText.text = with(DateUtils) { itemData.upload_date.toRelativeTime() }
                                    }
                                }
                            }

                    }
                    else -> {
                        itemView.findViewById<ItemStyleListVideo>(R.id.video_detail)?.visibility = View.GONE
                        itemView.findViewById<BuItemStyleListNews>(R.id.news_detail)?.visibility = View.VISIBLE

                        // Any type other than video is handed to the news widget together with the
                        // banner unit id, and that widget does its own binding.
                        itemView.findViewById<BuItemStyleListNews>(R.id.news_detail)?.bindMixture(
                            itemData,
                            searchPage.getString(R.string.ad_unit_id_list_banner)
                        )
                    }
                }
                return Unit
            }
        }

    }

    /** The playlist label opens the video's detail screen with its list. */
    private fun toVideoListFragment(view: View, itemData: MixtureData) {
        // The item is wrapped in a one-element list. The trailing true differs from openArticle,
        // which passes false to the same call.
        openVideoDetail(view.context, itemData.id, itemData.title, listOf(itemData.getVideoData()), true)
    }

    /** The category label opens the category's list. */
    private fun toNewsListFragment(fragment: CollectFragment, itemData: MixtureData) {
        // This relies on at least one category, which the bind checks before wiring this listener.
        openTagList(fragment.requireContext(), itemData.category.first().id, itemData.category.first().name, "category")
    }

    /** A video opens its detail screen, any other item the article; the logged index is 1-based. */
    private fun openArticle(fragment: CollectFragment, position: Int, itemData: MixtureData) {
        // The tracked index is position + 1, so the first row is logged as 1.
        TrackingManager.instance.trackArticleListingItemClick(position + 1, fragment, itemData.title)
        // The choice here uses dataType, whereas the bind chooses labels from item_type.
        if (itemData.dataType == "video") {
            openVideoDetail(fragment.requireContext(), itemData.id, itemData.title, listOf(itemData.getVideoData()), false)
        } else {
            NewsDetailActivity.openNewsDetail(fragment.requireContext(), itemData.id.toString())
        }
    }

    /** Removes the bookmark on the server, and the row once the server confirms it. */
    private fun deleteBookmark(fragment: CollectFragment, itemData: MixtureData, position: Int) {
        // A missing item_type is sent as "post", and the same value goes into the removal event
        // below.
        val type = itemData.item_type ?: "post"
        // The request runs through the fragment's view model, and the code below continues once
        // delBookMark returns.
        fragment.getViewModel2().launchRequest {
            val result = fragment.netClient.delBookMark(
                NmgApplication.getInstance().appPreferences().accessToken ?: "",
                NetworkConfig.appVersion,
                itemData.id.toString(),
                type
            )
            if (result.status) {
                // The index is taken before removal, because afterwards indexOf would give -1.
                // Looking it up now, instead of using the bound position, keeps it right after
                // earlier rows have been removed.
                val index = fragment.items.indexOf(itemData)
                // notifyItemRemoved is called only if the item was still in the list, so a
                // repeated delete does not notify index -1.
                if (fragment.items.remove(itemData)) {
                    fragment.binding.recyclerView.adapter?.notifyItemRemoved(index)
                }
                // The event is posted on every successful response, even if the row was already
                // gone, and it carries the item id and the type that was sent to the server.
                EventBus.getDefault().post(NmgMessageEvent.RemoveCollect(itemData.id, type))
            }
        }
    }
}
