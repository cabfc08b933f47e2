/*
 * Runs one of several no-argument actions, picked by kind, on a receiver object and an extra param
 * whose types depend on that kind. Some kinds pass a banner, pop-up or URL to a callback, and some
 * load an ad request into an ad view. Others load a bitmap, open a deep link, report bubbles that
 * have newly come into full view, copy a promo code, or set up fold toggles on article views. No
 * cast is checked against kind, so a caller must pair kind with matching receiver and param types
 * or a ClassCastException follows.
 */
package com.quatavia.mobile.design.widgets.dining

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.Toast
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
import com.tormevia.nmg.activity.MapSearchActivity
import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.fragment.CollectFragment
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.fragment.HomeTabsFragment
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.SubscriptionOverlay
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.viewmodel.homepage.HomePage2ViewModel
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import com.tormevia.nmg.widget.ArticleExclusiveView
import com.tormevia.nmg.widget.ArticleHeaderView
import com.tormevia.nmg.widget.ToggleFlags
import com.tormevia.nmg.widget.VideoDetailView
import com.tormevia.nmg.widget.homepage.bubbles.HotTopicBubbleRecyclerView
import functions.ActionFunction
import functions.CallbackHolder
import hk.gotrip.mobileapp.R
import imageload.LoadExecutors

class MapsDataRequest(val kind: Int, val receiver: Any?, val param: Any?) :
    ActionFunction {
    /**
     * Takes the callback first and the kind last, then reorders them for the primary constructor,
     * for kinds whose param is a CallbackHolder.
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
                // A banner without redirectUrl does nothing, so the callback only gets a non-null
                // URL.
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
                // With no ad view the request is dropped, not kept for later.
                if (adView != null) {
                    adView.loadAd(this.param as AdManagerAdRequest)
                }
                return Unit
            }
            4 -> {
                val profileData = receiver as ImageGalleryActivity
                val URL: String? = this.param as String?
                try {
                    val the_returned = b_2.f(profileData.applicationContext).b().R(URL)
                    val target = com.bumptech.glide.request.e_2<Bitmap>(500, 500)
                    the_returned.L(target, target, the_returned, LoadExecutors.direct)
                    // bitmap is set only when target.get() returns. If any step above throws, the
                    // catch logs the message under profileData.TAG and bitmap keeps its earlier
                    // value.
                    profileData.bitmap = target.get()
                } catch (e: Exception) {
                    e1_2.Q("Failed to load image to 'currentBitmap': ", e.message, profileData.TAG)
                }
                return Unit
            }
            5 -> {
                val preConditions = MapSearchActivity.logTag
                val nmgInAppLinkParams: NMGInAppLinkParams? = receiver as NMGInAppLinkParams?
                if (nmgInAppLinkParams != null && nmgInAppLinkParams.articleId != null) {
                    val it = this.param as MapSearchActivity
                    // The preview flag and the smooth pager move to index 1 happen before
                    // onDeepLink, so that page is already being shown when the view model handles
                    // the link.
                    it.isArticlePreview = true
                    it.mPager.setCurrentItem(1, true)
                    return (it.viewModel as MapSearchViewModel).onDeepLink(nmgInAppLinkParams)
                }
                return null
            }
            // Kinds 6 and 7 load the request straight into a view taken from the activity's or
            // fragment's binding.
            6 -> {
                ((receiver as TagListActivity).binding.d as AdManagerAdView)
                    .loadAd(this.param as AdManagerAdRequest)
                return Unit
            }
            7 -> {
                ((receiver as CollectFragment).binding.adView as AdManagerAdView)
                    .loadAd(this.param as AdManagerAdRequest)
                return Unit
            }
            8 -> {
                val homeTabsFragment = receiver as HomeTabsFragment
                // Works on the horizontal bubble row in binding.c. firstVisible and lastVisible
                // start from the layout manager and are then narrowed to bubbles fully in view.
                val layoutManager =
                    (homeTabsFragment.binding.c as RecyclerView).layoutManager as LinearLayoutManager
                var firstVisible = layoutManager.N0()
                var lastVisible = layoutManager.O0()
                // With no children laid out, nothing is reported and seenTabs is left as it is.
                if ((homeTabsFragment.binding.c as RecyclerView).childCount > 0) {
                    val firstChild = (homeTabsFragment.binding.c as RecyclerView).getChildAt(0)
                    val recyclerView = homeTabsFragment.binding.c as RecyclerView
                    val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
                    // Leave out bubbles that are only partly on screen
                    if (firstChild.left < 0) {
                        firstVisible++
                    }
                    if (lastChild.right > d_2.c()) {
                        lastVisible--
                    }
                    // Each bubble paired with its 1-based position
                    val positioned = (this.param as ArrayList<Bubble>)
                        .mapIndexed { index, bubble -> Pair(index + 1, bubble) }
                    // The subList end is exclusive, hence lastVisible + 1. Example: the layout
                    // manager gives firstVisible 2 and lastVisible 6, the first child sits at left
                    // -10 and the last child is cut off on the right, so the values become 3 and
                    // 5. Indices 3 to 5 are taken, which hold positions 4 to 6.
                    val unseen = positioned.subList(firstVisible, lastVisible + 1)
                        .filter { !homeTabsFragment.seenTabs.contains(it.second.id) }
                    // Only bubbles not yet in seenTabs are passed on, and their ids are then
                    // added, so a bubble already reported is filtered out on later scrolls.
                    if (unseen.isNotEmpty()) {
                        g4_2.i.t(unseen)
                        homeTabsFragment.seenTabs.addAll(unseen.map { it.second.id })
                    }
                }
                return Unit
            }
            9 -> {
                // Uses the same visibility rule as kind 8, but on binding.bubbleList, and keeps
                // the reported ids in the view model's visitedKeys.
                val homeTabFragment = receiver as HomeTabFragment
                val layoutManager =
                    (homeTabFragment.binding.bubbleList as HotTopicBubbleRecyclerView).layoutManager as LinearLayoutManager
                var firstVisible = layoutManager.N0()
                var lastVisible = layoutManager.O0()
                if ((homeTabFragment.binding.bubbleList as HotTopicBubbleRecyclerView).childCount > 0) {
                    val firstChild = (homeTabFragment.binding.bubbleList as HotTopicBubbleRecyclerView).getChildAt(0)
                    val bubbleList = homeTabFragment.binding.bubbleList as HotTopicBubbleRecyclerView
                    val lastChild = bubbleList.getChildAt(bubbleList.childCount - 1)
                    // Leave out bubbles that are only partly on screen
                    if (firstChild.left < 0) {
                        firstVisible++
                    }
                    if (lastChild.right > d_2.c()) {
                        lastVisible--
                    }
                    // Each bubble paired with its 1-based position
                    val positioned = (this.param as ArrayList<Bubble>)
                        .mapIndexed { index, bubble -> Pair(index + 1, bubble) }
                    val property = positioned.subList(firstVisible, lastVisible + 1)
                        .filter {
                            !(homeTabFragment.viewModel as HomePage2ViewModel).visitedKeys.contains(it.second.id)
                        }
                    if (!property.isEmpty()) {
                        g4_2.i.t(property)
                        (homeTabFragment.viewModel as HomePage2ViewModel).visitedKeys.clear()
                        val visitedKeys = (homeTabFragment.viewModel as HomePage2ViewModel).visitedKeys
                        visitedKeys.addAll(property.map { it.second.id })
                    }
                }
                return Unit
            }
            10 -> {
                val articleExclusiveView: Int = ArticleExclusiveView.DEFAULT_VALUE
                val view = receiver as ArticleExclusiveView
                // Copies promoCode from the SubscriptionOverlay under an empty clip label, then
                // shows a short toast (duration 0) to confirm the copy.
                val clipboard = view.context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("", (this.param as SubscriptionOverlay).promoCode))
                Toast.makeText(view.context, R.string.coupon_code_copied, 0).show()
                return Unit
            }
            11 -> {
                val view = receiver as ArticleExclusiveView
                val measuredHeight = view.tagFlowLayout.measuredHeight
                val defaultHeight = view.defaultHeight
                // Converts defaultHeight plus 10 to pixels, rounding by adding 0.5 before
                // truncating. Example: defaultHeight 40 at density 2.0 gives 50 × 2 + 0.5 = 100.5,
                // so size is 100.
                val size = ((10 + defaultHeight) * view.context.resources.displayMetrics.density + 0.5f).toInt()
                val toggle = view.tagsToggle
                // Tags taller than that threshold are folded to defaultHeight in pixels (40 at
                // density 2.0 gives 80) and the toggle is shown. Otherwise the toggle is hidden
                // with visibility 8 and the layout params are left alone.
                if (measuredHeight > size) {
                    toggle.visibility = 0
                    toggle.setImageResource(R.drawable.fold_down)
                    val foldedHeight = (defaultHeight * view.context.resources.displayMetrics.density + 0.5f).toInt()
                    val layoutParams = this.param as ViewGroup.MarginLayoutParams
                    layoutParams.height = foldedHeight
                    // param supplies the layout params object, which takes the folded height and
                    // is then set on tagsContainer.
                    view.tagsContainer.layoutParams = layoutParams
                    view.enabled = true
                } else {
                    toggle.visibility = 8
                }
                return Unit
            }
            12 -> {
                val articleHeaderView: Int = ArticleHeaderView.zeroValue
                // A new ToggleFlags with folded set replaces the model's headerFoldState, and the
                // view then reads its state from the model.
                val toggleFlags = ToggleFlags()
                toggleFlags.folded = true
                val model = receiver as NewsArticleVModel
                model.headerFoldState = toggleFlags
                val view = this.param as ArticleHeaderView
                view.headerFoldState = model.headerFoldState
                val measuredHeight = view.contentLayout.measuredHeight
                val collapsedHeight = view.collapsedHeight
                val toggleIcon = view.toggleIcon
                // foldable follows whether the content is taller than collapsedHeight, and the
                // toggle icon is shown (0) or hidden (8) to match, before setupToggle runs with
                // that state.
                if (measuredHeight > collapsedHeight) {
                    view.headerFoldState?.foldable = true
                    toggleIcon.visibility = 0
                } else {
                    toggleIcon.visibility = 8
                    view.headerFoldState?.foldable = false
                }
                view.setupToggle()
                return Unit
            }
            else -> {
                val videoDetailView: Int = VideoDetailView.defaultFlag
                // Loads the ad only if the video data already holds a publisherAdView.
                val pubAdView: AdManagerAdView? = (receiver as VideoData).publisherAdView
                if (pubAdView != null) {
                    pubAdView.loadAd(this.param as AdManagerAdRequest)
                }
                return Unit
            }
        }
    }
}
