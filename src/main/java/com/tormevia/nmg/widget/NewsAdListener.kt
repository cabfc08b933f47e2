/*
 * Reacts to the load result of one Ad Manager banner in a news list item, after the AdEventLogger
 * handling done by the super calls. On success it asks Prebid's AdViewUtils to find the creative
 * size and, if enabled, adds a text label to the item's ad container. On both success and failure
 * it hands this adView to the item's listener, cast to NewsListAdapter, through loadNextAd. The
 * adapter is therefore told to move on whatever the outcome of the load.
 */
package com.tormevia.nmg.widget

import android.view.ViewGroup
import android.widget.TextView
import app.adapter.NewsListAdapter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.Options
import com.tormevia.nmg.utils.applyPaddingAndBackground
import com.tormevia.nmg.utils.createLabelView
import org.prebid.mobile.addendum.AdViewUtils

/**
 * itemStyle.listener, when set, must be a NewsListAdapter, or the casts in both callbacks throw
 * ClassCastException.
 */
class NewsAdListener(
    private val adView: AdManagerAdView,
    private val showWording: Boolean,
    private val options: Options?,
    private val itemStyle: ItemStyleListNews,
    private val mixtureData: MixtureData,
    adIdentifier: String,
    adKind: String
) : AdEventLogger(adIdentifier, adKind) {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        val listener = itemStyle.listener
        if (listener != null) {
            val ad = adView
            (listener as NewsListAdapter).loadNextAd(ad)
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        val ad = adView
        // PrebidSizeListener receives the result of the size lookup for this same adView. The
        // lookup is started before any label is added.
        AdViewUtils.findPrebidCreativeSize(ad, PrebidSizeListener(ad))
        val show = showWording
        val style = itemStyle

        // A label is built only when showWording is true and options is non-null; otherwise the
        // container is left untouched.
        if (show) {
            val opts = options
            if (opts != null) {
                // Step 1: create a new label view
                val label: TextView = createLabelView(
                    style.mContext,
                    opts.topPadding,
                    ad.id,
                    opts.backgroundColor,
                    opts.style,
                    opts.wording
                )

                // Step 2: set it on the mixture data
                val data: MixtureData = mixtureData
                // The label from an earlier load is detached from whatever parent holds it before
                // it is replaced. This way repeated loads for the same data leave one label rather
                // than stacking another.
                data.wordView?.let { (it.parent as? ViewGroup)?.removeView(it) }
                data.wordView = label

                // Step 3: apply padding & background to the ad container
                applyPaddingAndBackground(
                    style.binding.rlAdView,
                    opts.topPadding,
                    opts.bottomPadding,
                    opts.backgroundColor
                )

                // Step 4: add label view to container
                style.binding.rlAdView.addView(data.wordView)
            }
        }

        // Reached whether or not a label was added, so the next ad is always requested after a
        // successful load.
        val listener = style.listener
        if (listener != null) {
            val loadedAd = ad
            (listener as NewsListAdapter).loadNextAd(loadedAd)
        }
    }
}
