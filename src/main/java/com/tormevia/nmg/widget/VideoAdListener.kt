/*
 * Handles a successful load of an Ad Manager banner in a video list item by optionally adding a
 * text label to the item's adContainer. kind decides how data is read: 0 treats it as VideoData
 * and any other value treats it as MixtureData. The steps in both branches are otherwise the same.
 * Load failures are left to the AdListener defaults. The label is kept on the data object's
 * wordView, so the previous label is detached before the new one replaces it.
 */
package com.tormevia.nmg.widget

import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.Options
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.utils.applyPaddingAndBackground
import com.tormevia.nmg.utils.createLabelView

/**
 * The runtime type of data must match kind, or the casts in onAdLoaded throw ClassCastException.
 */
class VideoAdListener(
    private val showWording: Boolean,
    private val options: Options?,
    private val data: Any,
    private val itemStyle: ItemStyleListVideo,
    private val adView: AdManagerAdView,
    private val kind: Int
) : AdListener() {

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                // Nothing is added unless showWording is true and options is present.
                if (showWording) {
                    val opts = options
                    if (opts != null) {
                        val style = itemStyle
                        // The new label is built first, and then the previous wordView is detached
                        // from its parent and replaced. A reload of the same item's ad therefore
                        // leaves one label instead of stacking another.
                        val createLabelView = createLabelView(
                            style.mContext,
                            opts.topPadding,
                            adView.id,
                            opts.backgroundColor,
                            opts.style,
                            opts.wording
                        )
                        (data as VideoData).wordView?.let { (it.parent as? ViewGroup)?.removeView(it) }
                        (data as VideoData).wordView = createLabelView
                        val layoutRlAdView = style.binding.adContainer
                        // Padding and background are applied to the container before the label is
                        // added to it.
                        applyPaddingAndBackground(
                            layoutRlAdView,
                            opts.topPadding,
                            opts.bottomPadding,
                            opts.backgroundColor
                        )
                        // The stored label is appended as the last child of adContainer.
                        style.binding.adContainer.addView((data as VideoData).wordView)
                    }
                }
                return
            }

            else -> {
                super.onAdLoaded()
                if (showWording) {
                    val opts = options
                    if (opts != null) {
                        val style = itemStyle
                        // Same steps as kind 0, except that the label is stored on MixtureData.
                        val createLabelView = createLabelView(
                            style.mContext,
                            opts.topPadding,
                            adView.id,
                            opts.backgroundColor,
                            opts.style,
                            opts.wording
                        )
                        (data as MixtureData).wordView?.let { (it.parent as? ViewGroup)?.removeView(it) }
                        (data as MixtureData).wordView = createLabelView
                        val layoutRlAdView = style.binding.adContainer
                        // As in kind 0, the container is styled first and the label is added
                        // after.
                        applyPaddingAndBackground(
                            layoutRlAdView,
                            opts.topPadding,
                            opts.bottomPadding,
                            opts.backgroundColor
                        )
                        style.binding.adContainer.addView((data as MixtureData).wordView)
                    }
                }
                return
            }
        }
    }
}
