/*
 * Binds a recycler row holding a Google Ad Manager banner for an article's related-posts slot,
 * plus an optional disclaimer line. The banner is built once per item model from the payload's
 * related_articles_ad settings, requested through AdRequestHelper with Prebid, and kept in the
 * model's adView, so later binds reuse it without a new request. Each bind detaches that view from
 * its old parent, clears the row and re-adds the banner. Only when the app's adOption settings
 * exist does it also style the row and add the disclaimer.
 */
package app.holder

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.fragment.AdLoadCallback
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.dpToPx
import com.tormevia.nmg.utils.NewsArticleViewHelper
import com.tormevia.nmg.widget.PrebidSizeListener
import hk.gotrip.mobileapp.R
import org.prebid.mobile.addendum.AdViewUtils

class AdBannerProvider : BaseItemProvider<Any>() {
    /**
     * Zero because onCreateViewHolder below builds the row in code instead of inflating a layout.
     */
    override val layoutId: Int
        get() = 0

    /**
     * The adapter routes items of view type 16 to this provider.
     */
    override val itemViewType: Int
        get() = 16

    var mode = 0

    override fun convert(holder: BaseViewHolder, data: Any) {
        data as NewsArticleVModel
        val payload = data.payload
        if (payload is NewsDetail) {
            (holder.itemView as? LinearLayout)?.let { container ->
                val sdkConfig = NmgApplication.getInstance().appPreferences().adOption
                // A banner already stored on the model is reused as is, so its sizes, listener and
                // request are only set up the first time the item is bound.
                val adManagerAdView = if (data.adView == null) {
                    AdManagerAdView(container.context).also {
                        it.adUnitId = it.context.getString(R.string.ad_unit_id_related_post_banner)
                        if (payload.related_articles_ad != null) {
                            // A non-empty valid_ad_sizes list becomes the full set of accepted
                            // sizes; otherwise the single width and height pair is the only size.
                            val hasValidSizes = payload.related_articles_ad!!.valid_ad_sizes.isNullOrEmpty()
                                .not()
                            if (hasValidSizes) {
                                val sizes =
                                    payload.related_articles_ad!!.valid_ad_sizes?.map {
                                        AdSize(
                                            it.width, it.height
                                        )
                                    }?.toTypedArray()
                                it.setAdSizes(*sizes.orEmpty())
                            } else
                                it.setAdSizes(
                                    AdSize(
                                        payload.related_articles_ad!!.width, payload.related_articles_ad!!.height
                                    )
                                )
                            val builder = AdManagerAdRequest.Builder()
                            // Only the first category's id is sent; with no category, Kotlin's
                            // toString on null sends the string "null".
                            val categoryId =
                                payload.category?.firstOrNull()?.id
                                    .toString()
                            builder.addCustomTargeting("category", categoryId)
                            AdRequestHelper.addCategoryNamesTargeting(
                                builder, data.tags
                            )
                            if (sdkConfig != null) {
                                AdRequestHelper.addKeyAndVersionTargeting(
                                    builder, sdkConfig.wording, sdkConfig.version
                                )
                            }
                            val request = builder.build()
                            val prebidAdUnit = it.resources.getString(R.string.prebid_adunit_related_post_banner)
                            // loadBannerAd is given only the single width and height, even when
                            // several valid sizes were set on the view.
                            AdRequestHelper.loadBannerAd(
                                request,
                                prebidAdUnit,
                                payload.related_articles_ad!!.width,
                                payload.related_articles_ad!!.height,
                                AdLoadCallback(it, request, 6)
                            )
                            if (!hasValidSizes) {
                                it.layoutParams = LinearLayout.LayoutParams(
                                    dpToPx(payload.related_articles_ad!!.width.toFloat()).toInt(),
                                    dpToPx(payload.related_articles_ad!!.height.toFloat()).toInt()
                                )
                            }
                            // Once an ad loads, Prebid's AdViewUtils looks up the creative's size
                            // in the loaded ad and reports it to a PrebidSizeListener bound to
                            // this view.
                            it.adListener = object : AdListener() {
                                override fun onAdLoaded() {
                                    AdViewUtils.findPrebidCreativeSize(it, PrebidSizeListener(it))
                                }
                            }
                            // Size the view to the largest allowed ad size
                            val adWidth = it.adSizes?.map { size -> size.width.toFloat() }?.maxOrNull()
                                ?.let { width -> dpToPx(width).toInt() } ?: 0
                            val adHeight = it.adSizes?.map { size -> size.height.toFloat() }?.maxOrNull()
                                ?.let { height -> dpToPx(height).toInt() } ?: 0
                            // Width and height are maxed separately: with sizes 300x250 and 320x50
                            // the params are 320 by 250 dp in pixels, and a null size list gives 0
                            // by 0. These params replace any set earlier in this block.
                            it.layoutParams = LinearLayout.LayoutParams(adWidth, adHeight).apply {
                                leftMargin = NewsArticleViewHelper.sideMargin
                                rightMargin = leftMargin
                            }
                        } else
                            it.setAdSizes(AdSize.BANNER)
                    }
                } else {
                    data.adView!!
                }.also {
                    // Storing the view on the model and detaching it from its old parent must come
                    // before addView, since Android throws IllegalStateException when a view that
                    // already has a parent is added.
                    data.adView = it
                    (it.parent as? ViewGroup)?.removeView(it)
                }

                // The holder may be recycled, so views from a previous bind, including an old
                // disclaimer, are cleared first.
                container.removeAllViews()
                container.addView(adManagerAdView)

                // Disclaimer text below the ad
                if (sdkConfig != null) {
                    val tvDisclaimer = TextView(holder.itemView.context).apply {
                        this.text = sdkConfig.wording
                        this.gravity = Gravity.CENTER_HORIZONTAL
                        // Color.parseColor throws IllegalArgumentException if style or
                        // backgroundColor is not a colour string it accepts.
                        this.setTextColor(Color.parseColor(sdkConfig.style))
                        this.layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(0, sdkConfig.topPadding, 0, sdkConfig.bottomPadding)
                            }
                    }
                    // The banner's top margin is then set through a cast to
                    // LinearLayout.LayoutParams, which holds because addView gives a banner
                    // without params LinearLayout.LayoutParams, and a configured banner already
                    // has them.
                    container.setBackgroundColor(Color.parseColor(sdkConfig.backgroundColor))
                    (adManagerAdView.layoutParams as LinearLayout.LayoutParams).topMargin = sdkConfig.topPadding
                    container.addView(tvDisclaimer)
                    container.orientation = LinearLayout.VERTICAL
                }
                container.layoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            }
        }
    }

    /**
     * Builds an empty, horizontally centred LinearLayout; convert fills it and does nothing if the
     * item view is not a LinearLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = BaseViewHolder(
        LinearLayout(parent.context).also {
            it.gravity = Gravity.CENTER_HORIZONTAL
        })
}
