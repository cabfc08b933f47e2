/*
 * Turns an SDK native ad into a mediation native ad mapper. The constructor copies the title,
 * media, optional text assets, star rating and an ad-choices icon into the mapper's fields, then
 * reports failure or success to the adapter. Success is reported right away unless the ad has an
 * icon and image URLs were not requested; in that case a coroutine reports it after the
 * constructor returns. Later, trackViews binds each clickable asset view to its ad component and
 * registers the container.
 */
package tv.melsadex.adapter.admob.nativead

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.facebook.appevents.o_2
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAdOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import tv.melsadex.sdk.NativeAd
import tv.melsadex.sdk.android.R
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.utils.SdkCoroutines
import tv.melsadex.sdk.utils.ViewUtils
import tv.melsadex.sdk.utils.logger.MelsadexLog

class MelsadexNativeAdMapper(
    val context: Context,
    val nativeAd: NativeAd,
    val options: NativeAdOptions,
    val adapter: MelsadexNativeAdapter
) : UnifiedNativeAdMapper() {

    init {
        // With both overrides on, the mediation layer leaves clicks and impressions to this
        // mapper.
        setOverrideClickHandling(true)
        setOverrideImpressionRecording(true)

        nativeAd.run {
            // An ad with a title and only a video still maps; a missing title, or a missing image
            // and video together, fails.
            if (title == null || (mainImage == null && videoComponent == null)) {
                adapter.onMappingFailed("no headline found")
            } else {
                headline = title!!.text

                val mediaView = MediaView(context).apply {
                    setMediaScale(nativeAd.mediaScale)
                    // When both are present the main image wins and the video is never attached.
                    if (mainImage != null) {
                        mainImage?.attach(this)
                    } else if (videoComponent != null) {
                        videoComponent?.attach(this)
                    }
                }

                this@MelsadexNativeAdMapper.mediaView = mediaView

                nativeAd.body?.let { this@MelsadexNativeAdMapper.body = it.text }
                nativeAd.advertiser?.let { this@MelsadexNativeAdMapper.advertiser = it.text }
                nativeAd.callToAction?.let { this@MelsadexNativeAdMapper.callToAction = it.text }
                nativeAd.price?.let { this@MelsadexNativeAdMapper.price = it.text }

                // Text such as "4.5" parses, but "4.5 stars" throws, is logged, and leaves
                // starRating unset while mapping goes on.
                nativeAd.starRating?.let {
                    try {
                        this@MelsadexNativeAdMapper.starRating = it.text.toDouble()
                    } catch (e: Exception) {
                        MelsadexLog.e(
                            "MelsadexNativeAdMapper",
                            "Fail to parse stars rating number: ${e.message}"
                        )
                    }
                }

                if (nativeAd.adChoices != null) {
                    // The SDK's own ad-choices drawable is used with 8 dp of padding on each side,
                    // whatever the ad's adChoices holds.
                    val adChoiceView = ImageView(context)
                    val paddingInPx = ViewUtils.dpToPx(context, 8)

                    adChoiceView.setPadding(
                        paddingInPx,
                        paddingInPx,
                        paddingInPx,
                        paddingInPx
                    )
                    adChoiceView.setImageResource(R.drawable.melsadex_ic_adchoices)
                    adChoicesContent = adChoiceView
                }

                if (nativeAd.icon == null) {
                    adapter.onMappingSuccess(this@MelsadexNativeAdMapper)
                } else {
                    if (options.shouldReturnUrlsForImageAssets()) {
                        // With URLs requested, the icon carries only the parsed URL and a null
                        // drawable.
                        this@MelsadexNativeAdMapper.icon = AdIcon(null, Uri.parse(nativeAd.icon?.url))
                        adapter.onMappingSuccess(this@MelsadexNativeAdMapper)
                    } else {
                        // On this path onMappingSuccess comes later, from
                        // SdkCoroutines.scopeContext, not inside the constructor.
                        CoroutineScope(SdkCoroutines.scopeContext).launch {
                            mapNativeAd()
                        }
                    }
                }
            }
        }
    }

    override fun trackViews(
        containerView: View,
        clickableAssetViews: MutableMap<String, View>,
        nonClickableAssetViews: MutableMap<String, View>
    ) {
        super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews)

        // Keys not listed, such as "3006", are skipped; each listed key passes that view with its
        // matching component to o_2.b.
        clickableAssetViews.entries.forEach {
            when (it.key) {
                "3001" -> o_2.b(nativeAd.title, it.value)
                "3002" -> o_2.b(
                    nativeAd.callToAction,
                    it.value
                )
                "3003" -> o_2.b(nativeAd.icon, it.value)
                "3004" -> o_2.b(nativeAd.body, it.value)
                "3005" -> o_2.b(nativeAd.advertiser, it.value)
                "3007" -> o_2.b(nativeAd.price, it.value)
                "3008" -> o_2.b(nativeAd.mainImage, it.value)
                "3009" -> o_2.b(nativeAd.starRating, it.value)
                "3011" -> o_2.b(nativeAd.adChoices, it.value)
            }
        }

        // Runs after super.trackViews and the per-asset bindings, and is followed by a layout
        // listener on the container's view tree.
        nativeAd.registerContainerView(containerView)

        containerView.viewTreeObserver.addOnGlobalLayoutListener(
            ContainerLayoutListener(containerView, this, 0)
        )
    }

    private suspend fun mapNativeAd() {
        adapter.onMappingSuccess(this@MelsadexNativeAdMapper)
    }
}
