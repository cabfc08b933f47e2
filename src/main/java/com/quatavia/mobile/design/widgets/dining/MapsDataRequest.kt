package com.quatavia.mobile.design.widgets.dining

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.appcompat.widget.g4_2
import androidx.compose.foundation.text.input.internal.e1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.d_2
import com.bumptech.glide.b_2
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.quatavia.mobile.design.widgets.inapppopupnotification.InAppPopUpContent
import com.tormevia.nmg.activity.ImageGalleryActivity
import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.fragment.HomeTabsFragment
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.viewmodel.homepage.HomePage2ViewModel
import com.tormevia.nmg.widget.VideoDetailView
import com.tormevia.nmg.widget.homepage.bubbles.HotTopicBubbleRecyclerView
import functions.ActionFunction
import functions.CallbackHolder
import hk.gotrip.mobileapp.R
import imageload.LoadExecutors

/**
 * One action object for many call sites. The kind picks the branch, and receiver and param are
 * cast to the types that branch needs, so a mismatched pair throws ClassCastException when
 * invoked.
 */
class MapsDataRequest(val kind: Int, val receiver: Any?, val param: Any?) :
    ActionFunction {
    /**
     * This overload takes the arguments in the reverse order, with a callback first.
     */
    constructor(
        param: CallbackHolder,
        receiver: Any?,
        kind: Int
    ) : this(kind, receiver, param)

    override operator fun invoke(): Any? {
        val kind: Int = this.kind
        val receiver: Any? = this.receiver
        when (kind) {
            0 -> {
                val mapCampaignBannerData = receiver as MapCampaignBannerData
                val url: String? = mapCampaignBannerData.redirectUrl
                // A banner with no redirect URL is ignored, and the callback never sees null.
                if (url != null) {
                    (this.param as CallbackHolder).invoke(url)
                }
                return Unit
            }
            1 -> {
                (this.param as CallbackHolder).invoke(receiver as DiningBannerItem)
                return Unit
            }
            2 -> {
                (this.param as CallbackHolder).invoke(receiver as InAppPopUpContent)
                return Unit
            }
            3 -> {
                val adView = (receiver as ImageGalleryActivity).adView
                // With no ad view yet, the request is dropped rather than queued.
                if (adView != null) {
                    adView.loadAd(this.param as AdManagerAdRequest)
                }
                return Unit
            }
            4 -> {
                val profileData = receiver as ImageGalleryActivity
                val URL: String? = this.param as String?
                try {
                    // The image is requested at 500 by 500, and bitmap is assigned only after the
                    // load returns.
                    val the_returned = b_2.f(profileData.applicationContext).b().R(URL)
                    val target = com.bumptech.glide.request.e_2<Bitmap>(500, 500)
                    the_returned.L(target, target, the_returned, LoadExecutors.direct)
                    profileData.bitmap = target.get()
                } catch (e: Exception) {
                    // Any load failure is logged under the activity's tag and leaves the previous
                    // bitmap in place.
                    e1_2.Q("Failed to load image to 'currentBitmap': ", e.message, profileData.TAG)
                }
                return Unit
            }
            6 -> {
                ((receiver as TagListActivity).binding.d as AdManagerAdView)
                    .loadAd(this.param as AdManagerAdRequest)
                return Unit
            }
            else -> {
                val videoDetailView: Int = VideoDetailView.defaultFlag
                val pubAdView: AdManagerAdView? = (receiver as VideoData).publisherAdView
                if (pubAdView != null) {
                    pubAdView.loadAd(this.param as AdManagerAdRequest)
                }
                return Unit
            }
        }
    }
}
