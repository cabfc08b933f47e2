/*
 * Renders one row of a news list as either a banner ad or an article card, from either a
 * MixtureData or a NewsData item. Both bind methods branch on the item's type. For "ad" they build
 * an AdManagerAdView once and store it on the item with its listener, sizes and targeting, then
 * start loading through AdRequestHelper, whose callback goes to buildAd and on to the host
 * adapter; later binds reattach the stored view. For other types they size the image box, load the
 * picture with Glide, and fill the title, category, time and tag. bindViews must set the binding
 * in init before either bind method runs.
 */
package com.tormevia.nmg.widget

import app.adapter.NewsListAdapter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.Options
import com.tormevia.nmg.model.getOGStyle
import com.tormevia.nmg.model.hasAOLVideo
import com.tormevia.nmg.model.mainImage
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.applyPaddingAndBackground
import com.tormevia.nmg.utils.centerAdView
import com.tormevia.nmg.utils.createLabelView
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.utils.DateUtils.toRelativeTime
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.widget.buviews.BuItemStyleListNews
import com.tormevia.nmg.NmgApplication
import hk.gotrip.mobileapp.databinding.ItemStyleListNewsBinding
import hk.gotrip.mobileapp.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.sql.Timestamp

/**
 * A list row view whose listingType flag, fixed at construction, picks plain padding or a shadowed
 * card look; listener receives category clicks and, when set, must be the NewsListAdapter that
 * loads ads.
 */
class ItemStyleListNews(
    val mContext: Context,
    attrs: AttributeSet?,
    listingType: Boolean,
    val listener: NewsListHost?
) : BuItemStyleListNews(mContext, attrs) {

    /**
     * Used when the view is inflated from XML: no card styling and no host, so category taps and
     * the buildAd hand-off do nothing.
     */
    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, false, null)

    lateinit var binding: ItemStyleListNewsBinding
    /**
     * Passed to the ad listeners as the kind or position label of ads shown by this row.
     */
    private val tag = "ItemStyleListNews"
    private val helper: LotameHelper = LotameHelper.instance

    init {
        contentDescription = "ItemStyleListNews"
        // Inflated without attaching, so the returned root is the layout itself; it is then added
        // as a child and handed to bindViews, and binding is unusable until that call.
        val view = LayoutInflater.from(context).inflate(R.layout.item_style_list_news, this, false)
        addView(view)
        bindViews(view, listingType)
    }

    /**
     * Binds a MixtureData item, creating the ad view on first bind and reusing it afterwards for
     * ads, or filling the card for articles. Unlike bindNews it adds no tag targeting, offers a
     * single ad size and chooses between only the home and listing prebid configs.
     */
    override fun bindMixture(mixtureData: MixtureData, adSizeName: String?) {

        if (mixtureData.type == "ad") {
            // isAdUnitId is an extension defined inside AppUtils, so it is called within
            // with(AppUtils); its result, together with non-null options, decides whether
            // centering, padding, background, label and key/version targeting apply.
            val useAdManager = with(AppUtils) { mContext.isAdUnitId(adSizeName) }

            // Ad styling options come from app preferences and may be null, in which case every
            // option-dependent step below is skipped.
            val options: Options? = NmgApplication.getInstance().appPreferences()?.adOption

            // The ad view is kept on the data item, so an item's ad is requested once and survives
            // this row being bound to other items.
            if (mixtureData.publisherAdView == null) {
                mixtureData.publisherAdView = AdManagerAdView(mContext)
                mixtureData.publisherAdView?.let { adView ->
                    adView.id = View.generateViewId()

                    //add styling
                    if (useAdManager && options != null) {
                        centerAdView(adView)
                    }

                    // For example, an item with id 42 yields "42_ad", given to the listener as its
                    // identifier.
                    val adId = "${mixtureData.id}_ad"
                    // Set as the ad view's AdListener, so ad events reach it together with the
                    // options, the item and this row.
                    val adListener = NewsAdListener(
                        adView = adView,
                        showWording = useAdManager,
                        options = options,
                        itemStyle = this,
                        mixtureData = mixtureData,
                        adIdentifier = adId,
                        adKind = tag,
                    )
                    adView.adListener = adListener

                    // Only the item's own width and height are offered as a size here.
                    adView.setAdSizes(AdSize(mixtureData.width, mixtureData.height))

                    // With no unit name the ad unit id stays unset.
                    adSizeName?.let { adView.adUnitId = it }

                    // This row may still hold another item's ad or label from an earlier bind, so
                    // the container is emptied before the new ad goes in.
                    binding.rlAdView.removeAllViews()

                    if (useAdManager && options != null) {
                        applyPaddingAndBackground(
                            binding.rlAdView,
                            options.topPadding,
                            options.bottomPadding,
                            options.backgroundColor
                        )
                    }

                    binding.rlAdView.addView(adView)

                    // Only one or two targets are applied. A null list, an empty one, or three or
                    // more entries all fall to the last branch, so with three targets none of them
                    // is sent.
                    val listingAdRequest = if (mixtureData.targets != null && mixtureData.targets.size > 0 && mixtureData.targets.size < 3) {
                        if (mixtureData.targets.size == 1) {
                            val targets0Key = mixtureData.targets[0].key
                            val targets0Value = mixtureData.targets[0].value
                            val builder = AdTargetingUtils.createAdRequestBuilder()
                            builder.addCustomTargeting(targets0Key, targets0Value)
                            if (useAdManager && options != null) {
                                AdRequestHelper.addKeyAndVersionTargeting(builder, options.wording, options.version)
                            }
                            builder.build()
                        } else {
                            val targets0Key = mixtureData.targets[0].key
                            val targets0Value = mixtureData.targets[0].value

                            val targets1Key = mixtureData.targets[1].key
                            val targets1Value = mixtureData.targets[1].value
                            val builder = AdTargetingUtils.createAdRequestBuilder()
                            builder.addCustomTargeting(targets0Key, targets0Value)
                            builder.addCustomTargeting(targets1Key, targets1Value)
                            if (useAdManager && options != null) {
                                AdRequestHelper.addKeyAndVersionTargeting(builder, options.wording, options.version)
                            }
                            builder.build()
                        }
                    } else {
                        val builder = AdTargetingUtils.createAdRequestBuilder()
                        if (useAdManager && options != null) {
                            AdRequestHelper.addKeyAndVersionTargeting(builder, options.wording, options.version)
                        }
                        builder.build()
                    }

                    // Strings compare by value here: the home banner unit maps to the home prebid
                    // config, and every other name, null included, maps to the listing one.
                    val configId = when (adSizeName) {
                        resources.getString(R.string.ad_unit_id_home_banner) -> {
                            resources.getString(R.string.prebid_adunit_home_banner)
                        }

                        else -> {
                            resources.getString(R.string.prebid_adunit_listing_banner)
                        }
                    }

                    // The built request, prebid config and item size go to AdRequestHelper, and
                    // the trailing lambda is the callback that passes the same view and request on
                    // to buildAd.
                    AdRequestHelper.loadBannerAd(
                        listingAdRequest,
                        configId,
                        mixtureData.width,
                        mixtureData.height
                    ) {
                        buildAd(adView, listingAdRequest)
                    }

                }
            } else {
                (mixtureData.publisherAdView?.parent as? ViewGroup)?.removeView(mixtureData.publisherAdView)

                // A view can have only one parent, and addView throws otherwise, so the stored ad
                // view, and under the unit check its label, are first detached from whatever row
                // last showed them.
                if (useAdManager) {
                    (mixtureData.wordView?.getParent() as? ViewGroup)?.removeView(mixtureData.wordView)
                }

                // Emptied again so only this item's stored views remain once they are re-added.
                binding.rlAdView.removeAllViews()

                // Without options the reused ad goes in bare, with no padding, background or
                // label.
                if (useAdManager && options != null) {
                    applyPaddingAndBackground(
                        binding.rlAdView,
                        options.topPadding,
                        options.bottomPadding,
                        options.backgroundColor
                    )


                    // The label is built once per item and stored beside the ad view; it gets the
                    // ad view's generated id plus the options' top padding, colors and wording.
                    if (mixtureData.wordView == null) {
                        mixtureData.wordView = createLabelView(
                            context = mContext,
                            dpTopOffset = options.topPadding,
                            viewId = mixtureData.publisherAdView!!.id,
                            backgroundColor = options.backgroundColor,
                            textColor = options.style,
                            text = options.wording
                        )
                    }

                    // The label is added before the ad view, so it comes first in the container's
                    // child order.
                    binding.rlAdView.addView(mixtureData.wordView)
                }

                binding.rlAdView.addView(mixtureData.publisherAdView)
            }

            // The ad and article layouts are mutually exclusive, and each branch sets both
            // visibilities because a rebound row can switch between kinds.
            binding.rlAdView.visibility = View.VISIBLE
            binding.listStyleView.visibility = View.GONE
        } else {
            // getOGStyle gives a pair: the first value divides the image width to give its height,
            // and the second caps the title's lines.
            val ogStyle = mixtureData.getOGStyle()

            val bgImageContainerParams = binding.ivNewsBgContainer.layoutParams
            val bgImageWidth = AppUtils.dpToPxForContext(mContext, 200f).toInt()
            // The box is 200dp wide; at density 2 that is 400px, and a first value of 1.5 gives
            // 266px after truncation, a height that infoRoot also takes.
            bgImageContainerParams.height = (bgImageWidth / (ogStyle.first.toFloat())).toInt()
            val height = bgImageContainerParams.height
            bgImageContainerParams.width = bgImageWidth
            val rlContentParams = binding.infoRoot.layoutParams
            rlContentParams.height = height
            // Layout params are reassigned so the new sizes take effect, since editing their
            // fields alone does not request a layout.
            binding.infoRoot.layoutParams = rlContentParams
            binding.ivNewsBgContainer.layoutParams = bgImageContainerParams

            binding.tvNewsTitle.maxLines = ogStyle.second

            binding.rlAdView.visibility = View.GONE
            binding.listStyleView.visibility = View.VISIBLE

            // The main image is preferred, and the thumbnail is loaded only when mainImage returns
            // null.
            if (mixtureData.mainImage() != null) {
                Glide.with(mContext)
                    .load(mixtureData.mainImage())
                    .into(binding.ivNewsBg)
            } else {
                Glide.with(mContext)
                    .load(mixtureData.thumbnail)
                    .into(binding.ivNewsBg)
            }

            // The video marker shows for items that report video or have type "fbvideo".
            binding.videoIndicator.visibility =
                if (mixtureData.hasVideo() || mixtureData.type == "fbvideo") {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.tvNewsTitle.text = mixtureData.title

            // Only the first category's name is shown; a tap hands the item to the listener and
            // carries that name under "tag_name" as an extra.
            if (mixtureData.category != null && !mixtureData.isCategoryEmpty()) {
                binding.tvNewsCat.text = mixtureData.category.first().name
                binding.tvNewsCat.setClickListenerWithExtras(
                    {
                        listener?.moveToCategory(mixtureData)
                    },
                    Bundle().apply {
                        putString("tag_name", binding.tvNewsCat.text.toString())
                    })
            } else {
                // Text and handler are both cleared so a category from an earlier bind of this row
                // neither shows nor responds.
                binding.tvNewsCat.text = ""
                binding.tvNewsCat.setOnClickListener(null)
            }
            binding.tvNewsTime.text = mixtureData.published_time.toRelativeTime()

            // Only the first subscription tag is passed, and only when the item reports non-empty
            // tags; the article type decides the rest.
            val subscriptionTagsNotEmpty = mixtureData.isSubscriptionTagsNotEmpty()
            setSubscriptionTag(
                subscriptionTagsNotEmpty,
                if (subscriptionTagsNotEmpty) mixtureData.subscription?.tags?.get(0) else null,
                mixtureData.articleType()
            )

            binding.tvNewsTime.text = mixtureData.published_time.toRelativeTime()
        }
    }

    /**
     * Binds a NewsData item like bindMixture, but also adds customTargeting tags to every ad
     * request, can offer several ad sizes and chooses among three prebid configs.
     */
    override fun bindNews(
        newsData: NewsData,
        index: Int,
        adSizeName: String?,
        customTargeting: String?,
        isUsingCustomAdSize: Boolean
    ) {

        // Only the row at index 0 hides its top shadow.
        binding.listStyleView.setShadowHiddenTop(index == 0)

        // Read before the type check and used only by the article branch.
        val ogStyle = newsData.getOGStyle()

        if (newsData.type == "ad") {
            val useAdManager = with(AppUtils) { mContext.isAdUnitId(adSizeName) }

            val options: Options? = NmgApplication.getInstance().appPreferences()?.adOption

            if (newsData.publisherAdView == null) {
                newsData.publisherAdView = AdManagerAdView(mContext)
                newsData.publisherAdView?.let { adView ->
                    adView.id = View.generateViewId()

                    //add styling
                    if (useAdManager && options != null) {
                        centerAdView(adView)
                    }

                    val adId = "${newsData.id}_ad"
                    val adListener = AdViewListener(
                        adView = adView,
                        showWording = useAdManager,
                        options = options,
                        newsData = newsData,
                        news = this,
                        adType = adId,
                        displayPosition = tag,
                    )
                    adView.adListener = adListener

                    // Use the item's valid ad sizes when requested, otherwise its own width and height
                    val adSizes = newsData.valid_ad_sizes
                    // With custom sizes requested and valid_ad_sizes non-empty, every listed size
                    // is offered; for example, 300x250 and 320x50 become two AdSize values spread
                    // into setAdSizes. A null or empty list, or custom sizes off, falls back to
                    // the item's width and height.
                    if (isUsingCustomAdSize) {
                        if (adSizes?.isNotEmpty() == true) {
                            adView.setAdSizes(*adSizes.map { AdSize(it.width, it.height) }.toTypedArray())
                        } else {
                            adView.setAdSizes(AdSize(newsData.width, newsData.height))
                        }
                    } else {
                        adView.setAdSizes(AdSize(newsData.width, newsData.height))
                    }

                    adSizeName?.let { adView.adUnitId = it }

                    binding.rlAdView.removeAllViews()

                    if (useAdManager && options != null) {
                        applyPaddingAndBackground(
                            binding.rlAdView,
                            options.topPadding,
                            options.bottomPadding,
                            options.backgroundColor
                        )
                    }

                    binding.rlAdView.addView(adView)

                    // As in bindMixture, only one or two targets are used, and any other count
                    // sends none of them.
                    val listingAdRequest = if (newsData.targets != null && newsData.targets.size > 0 && newsData.targets.size < 3) {
                        if (newsData.targets.size == 1) {
                            val targets0Key = newsData.targets[0].key
                            val targets0Value = newsData.targets[0].value
                            val builder = AdTargetingUtils.createAdRequestBuilder()
                            builder.addCustomTargeting(targets0Key, targets0Value)
                            // Tag targeting from customTargeting is added in every branch, placed
                            // after the first target when there is one.
                            AdRequestHelper.addTagsTargeting(builder, customTargeting)
                            if (useAdManager && options != null) {
                                AdRequestHelper.addKeyAndVersionTargeting(builder, options.wording, options.version)
                            }
                            builder.build()
                        } else {
                            val targets0Key = newsData.targets[0].key
                            val targets0Value = newsData.targets[0].value

                            val targets1Key = newsData.targets[1].key
                            val targets1Value = newsData.targets[1].value
                            val builder = AdTargetingUtils.createAdRequestBuilder()
                            builder.addCustomTargeting(targets0Key, targets0Value)
                            AdRequestHelper.addTagsTargeting(builder, customTargeting)
                            builder.addCustomTargeting(targets1Key, targets1Value)
                            if (useAdManager && options != null) {
                                AdRequestHelper.addKeyAndVersionTargeting(builder, options.wording, options.version)
                            }
                            builder.build()
                        }
                    } else {
                        val builder = AdTargetingUtils.createAdRequestBuilder()
                        AdRequestHelper.addTagsTargeting(builder, customTargeting)
                        if (useAdManager && options != null) {
                            AdRequestHelper.addKeyAndVersionTargeting(builder, options.wording, options.version)
                        }
                        builder.build()
                    }

                    // The home banner unit maps to the home config, the list banner unit to the
                    // listing config, and any other name, null included, to the related post
                    // config.
                    val configId = when (adSizeName) {
                        resources.getString(R.string.ad_unit_id_home_banner) -> {
                            resources.getString(R.string.prebid_adunit_home_banner)
                        }

                        resources.getString(R.string.ad_unit_id_list_banner) -> {
                            resources.getString(R.string.prebid_adunit_listing_banner)
                        }

                        else -> {
                            resources.getString(R.string.prebid_adunit_related_post_banner)
                        }
                    }

                    AdRequestHelper.loadBannerAd(
                        listingAdRequest,
                        configId,
                        newsData.width,
                        newsData.height
                    ) {
                        buildAd(adView, listingAdRequest)
                    }

                }
            } else {
                (newsData.publisherAdView?.parent as? ViewGroup)?.removeView(newsData.publisherAdView)

                // Detached for the same one-parent reason as in bindMixture before both views are
                // re-added.
                if (useAdManager) {
                    (newsData.wordView?.getParent() as? ViewGroup)?.removeView(newsData.wordView)
                }

                binding.rlAdView.removeAllViews()

                if (useAdManager && options != null) {
                    applyPaddingAndBackground(
                        binding.rlAdView,
                        options.topPadding,
                        options.bottomPadding,
                        options.backgroundColor
                    )


                    // Created once per item with the ad view's id and the option colors, padding
                    // and wording, then reused on later binds.
                    if (newsData.wordView == null) {
                        newsData.wordView = createLabelView(
                            context = mContext,
                            dpTopOffset = options.topPadding,
                            viewId = newsData.publisherAdView!!.id,
                            backgroundColor = options.backgroundColor,
                            textColor = options.style,
                            text = options.wording
                        )
                    }

                    binding.rlAdView.addView(newsData.wordView)
                }
                // Added after the label, matching bindMixture's order.
                binding.rlAdView.addView(newsData.publisherAdView)
            }
            binding.rlAdView.visibility = View.VISIBLE
            binding.listStyleView.visibility = View.GONE
        } else {
            // The same image-box sizing as bindMixture: the 200dp width divided by the style's
            // first value gives the height shared with infoRoot.
            val bgImageContainerParams = binding.ivNewsBgContainer.layoutParams
            val bgImageWidth = AppUtils.dpToPxForContext(mContext, 200f).toInt()
            bgImageContainerParams.height = (bgImageWidth / (ogStyle.first.toFloat())).toInt()
            val height = bgImageContainerParams.height
            bgImageContainerParams.width = bgImageWidth
            val rlContentParams = binding.infoRoot.layoutParams
            rlContentParams.height = height
            binding.infoRoot.layoutParams = rlContentParams
            binding.ivNewsBgContainer.layoutParams = bgImageContainerParams

            binding.rlAdView.visibility = View.GONE
            binding.listStyleView.visibility = View.VISIBLE

            // background image view
            if (newsData.mainImage() != null) {
                // The main image is preferred, and the thumbnail is used only when mainImage
                // returns null.
                Glide.with(mContext)
                    .load(newsData.mainImage())
                    .into(binding.ivNewsBg)
            } else {
                Glide.with(mContext)
                    .load(newsData.thumbnail)
                    .into(binding.ivNewsBg)
            }

            // Uses hasAOLVideo here, where bindMixture uses the item's hasVideo; the "fbvideo"
            // type shows the marker in both.
            binding.videoIndicator.visibility =
                if (newsData.hasAOLVideo() || newsData.type == "fbvideo") {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.tvNewsTitle.text = newsData.title

            binding.tvNewsTitle.maxLines = ogStyle.second

            // The first category's name is shown, and a tap passes the item to the listener with
            // that name under "tag_name".
            if (newsData.category != null && !newsData.isCategoryEmpty()) {
                binding.tvNewsCat.text = newsData.category.first().name
                binding.tvNewsCat.setClickListenerWithExtras(
                    {
                        listener?.moveToCategory(newsData)
                    },
                    Bundle().apply {
                        putString("tag_name", binding.tvNewsCat.text.toString())
                    })
            } else {
                // Cleared so a category handler from an earlier bind does not linger on this row.
                binding.tvNewsCat.text = ""
                binding.tvNewsCat.setOnClickListener(null)
            }
            binding.tvNewsTime.text = newsData.published_time.toRelativeTime()

            // The first subscription tag is passed only when the item reports tags; otherwise null
            // is passed and the article type rules.
            val subscriptionTagsNotEmpty = newsData.isSubscriptionTagsNotEmpty()
            setSubscriptionTag(
                subscriptionTagsNotEmpty,
                if (subscriptionTagsNotEmpty) newsData.subscription?.tags?.get(0) else null,
                newsData.articleType()
            )

            binding.tvNewsTime.text = newsData.published_time.toRelativeTime()
        }
    }

    /**
     * In the Edigest app, when tags exist, this shows the subscription tag with string as its
     * text, or empty text when null. Otherwise the tag is hidden and the article type sets the
     * category label: visible for normal and member-exclusive items, and invisible, still holding
     * its space, for paid and sales-feed items.
     */
    fun setSubscriptionTag(
        isSubscriptionTagsNotEmpty: Boolean,
        string: String?,
        articleType: ArticleType
    ) {
        if (AppUtils.isEdigestApp() && isSubscriptionTagsNotEmpty) {
            binding.subscriptionTag.visibility = View.VISIBLE
            binding.tvNewsCat.visibility = View.VISIBLE
            binding.subscriptionTagText.text = string ?: ""
        } else {
            when (articleType) {
                ArticleType.Normal, ArticleType.MemberExclusive -> {
                    binding.tvNewsCat.visibility = View.VISIBLE
                    binding.subscriptionTag.visibility = View.GONE
                }

                ArticleType.Paid, ArticleType.FacebookSalesFeed -> {
                    binding.tvNewsCat.visibility = View.INVISIBLE
                    binding.subscriptionTag.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hands a built ad request to the host list adapter. Nothing happens without a listener, and a
     * listener that is not a NewsListAdapter makes the cast throw ClassCastException. The
     * time-stamped lines go to Crashlytics logs, which are attached to later crash reports.
     */
    fun buildAd(adView: BaseAdView, listingAdRequest: AdRequest) {
        FirebaseCrashlytics.getInstance().log("${Timestamp(System.currentTimeMillis())} onBuildAd")
        if (listener != null) {
            val adapter = listener as NewsListAdapter
            FirebaseCrashlytics.getInstance().log("${Timestamp(System.currentTimeMillis())} onBuildAd")
            adapter.onBuildAd(adView, listingAdRequest)
        }
    }

    /**
     * Runs once from init: it binds the layout, makes the card itself non-clickable and applies
     * the style fixed by listingType.
     */
    private fun bindViews(view: View, listingType: Boolean) {
        binding = ItemStyleListNewsBinding.bind(view)
        binding.listStyleView.isClickable = false
        if(!listingType) {
            // Outside listings the card gets 7dp left and 15dp right padding, with none above or
            // below.
            binding.listStyleView.setPadding(
                AppUtils.dpToPx(7f).toInt(),
                0,
                AppUtils.dpToPx(15f).toInt(),
                0
            )

        } else {
            // In listings each row is a separate card: no divider, shadow on, 8dp corners and a
            // 6dp shadow limit in the cardShadow color.
            binding.topDivider.isVisible = false

            binding.listStyleView.setShadowHidden(false)
            binding.listStyleView.setCornerRadius(AppUtils.dpToPx(8f).toInt())
            binding.listStyleView.setShadowColor(ContextCompat.getColor(context, R.color.cardShadow))
            binding.listStyleView.setShadowLimit(AppUtils.dpToPx(6f).toInt())

            // The row's own params fill the parent's width and add 3dp margins on both sides.
            val topCategoryParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            topCategoryParams.setMarginEnd(AppUtils.dpToPx(3f).toInt())
            topCategoryParams.setMarginStart(AppUtils.dpToPx(3f).toInt())

            this.layoutParams = topCategoryParams
        }
    }
}
