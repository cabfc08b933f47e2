/*
 * Routes one shared callback type to about twenty unrelated actions, chosen by an integer opcode
 * fixed at construction. The constructor fixes target and extra, and p1 is the only value that
 * changes from one invoke to the next. Each branch casts these three values to the types it
 * expects without checking, so a handler built with the wrong values for its opcode throws
 * ClassCastException only when it is invoked. Opcodes 1, 2 and 12 add items to a LazyListScope
 * passed in as p1, while the rest update state, views, players or activities.
 */
package com.quatavia.mobile.design.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.widget.g4_2
import androidx.compose.animation.core.g0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.core.view.h1_2
import androidx.lifecycle.s0_2
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.m0_2

import core.AppContainer

import callbacks.CallbackHolder
import callbacks.ItemClickListener
import callbacks.SimpleCallback

import dispatch.HandlerDispatcher

import selection.SelectionItem

import com.google.android.gms.maps.model.LatLng
import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerViewMode
import com.quatavia.mobile.design.widgets.dining.MapCampaignCategoryListItem
import com.quatavia.mobile.design.widgets.dining.MapCampaignCategoryListViewMode
import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantViewMode
import com.quatavia.mobile.design.widgets.mapcampaign.MapCampaignChip
import com.quatavia.mobile.design.widgets.videoplayer.PlayerState
import com.quatavia.mobile.design.widgets.videoplayer.ReadyState
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.NotificationActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity2
import com.tormevia.nmg.adapter.providers.vh.ListArticleTagAVH
import com.tormevia.nmg.journey.map.core.MapClusterItem
import com.tormevia.nmg.journey.map.core.MapCoreViewModel
import com.tormevia.nmg.journey.tv.main.item.HorizontalReelItem
import com.tormevia.nmg.journey.tv.main.item.HorizontalReelListData
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.InAppPopUpNotificationCategory
import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.tagsTrackerValue
import com.tormevia.nmg.viewmodel.homepage.HomePageViewModel
import com.tormevia.nmg.widget.NewsDetailView2
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView
import com.tormevia.nmg.widget.homepage.digitalcover.DigitalCoverYTVideoView

import kotlin.jvm.internal.Ref

/**
 * One callback type shared by several call sites; [opcode] selects the action,
 * [target] and [extra] are the values captured for it.
 */
class MultiActionHandler(val opcode: Int, val target: Any?, val extra: Any?) : CallbackHolder {
    /**
     * Only opcodes 0 and 3 return a value of their own; every other branch, including the else
     * branch that handles every unlisted opcode, falls through to return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> return g0_2(13, target as AudioFocusManager, extra)
            1 -> {
                // The category list comes from the cluster item held in target, and each row gets
                // its index and the shared click listener from extra.
                val categories = (target as MapClusterItem).items
                val onItemClick = extra as ItemClickListener
                (p1 as LazyListScope).itemsIndexed(categories) { index, item ->
                    MapCampaignCategoryListItem(index, item, onItemClick)
                }
            }
            2 -> {
                val chips = target as List<*>
                val onChipClick = extra as CallbackHolder
                (p1 as LazyListScope).itemsIndexed(chips) { index, item ->
                    MapCampaignChip(index, item, onChipClick)
                }
            }
            // Builds a new PlayerView on each call, with its controls off and the ExoPlayer from
            // extra attached, sized to fill its parent and fitted to keep the video's aspect
            // ratio.
            3 -> return PlayerView(target as Context).apply {
                hideController()
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                player = extra as ExoPlayer
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            4 -> {
                // The seek target is the stored duration scaled by the fraction, so 0.25 of 200000
                // ms seeks to 50000 ms.
                val fraction = p1 as Float
                val duration = extra as MutableState<Long>
                (target as ExoPlayer).seekTo((duration.value * fraction).toLong())
            }
            5 -> {
                // Sets the boolean state in target to true and stores the new progress in extra on
                // every value change.
                val progress = p1 as Float
                (target as MutableState<Boolean>).value = true
                (extra as MutableState<Float>).value = progress
                Log.i("progress", "onValueChange#itValue $progress")
            }
            6 -> {
                val linkData = p1 as NMGInAppLinkData
                val activity = extra as NotificationActivity
                // Stays "post" unless the extras bundle has a String value under "item_type", and
                // the last such value wins.
                var contentType: String? = "post"
                if (linkData.page == "post") {
                    val extras = target as Ref.ObjectRef<Bundle?>
                    extras.element?.let { bundle ->
                        for (key in bundle.keySet()) {
                            // The type check comes before the key check, so a non-String
                            // "item_type" value leaves contentType unchanged.
                            if (extras.element!!.get(key) is String && key == "item_type") {
                                contentType = extras.element!!.getString(key)
                            }
                        }
                    }
                    linkData.params.id?.let {
                        // Parsing to Int and back drops leading zeros, so "007" becomes "7", and a
                        // non-numeric id throws NumberFormatException.
                        val id = it.toInt().toString()
                        if (contentType == "video") ActivityNavigator.openVideoDetail(activity, id)
                        else com.facebook.appevents.internal.e_2.A(activity, id)
                    }
                } else {
                    val params = com.blankj.utilcode.util.c_2.b(linkData.params)
                    Intent(activity, MainActivity::class.java).apply {
                        this.putExtra("page", linkData.page)
                        this.putExtra("params", params)
                    }.let {
                        activity.startActivity(it)
                        // Passing 0 for both animations starts MainActivity with no transition,
                        // carrying the page and the converted params as extras.
                        activity.overridePendingTransition(0, 0)
                    }
                }
                // The notification activity finishes on both paths, after any navigation it
                // started, and also when a post link has no id.
                activity.finish()
            }
            // Opcodes 8 and 9 do the same three calls in the same order on the two detail activity
            // types: select the category from extra, hide the current pop-up, then load the next
            // one.
            8 -> (target as NewsDetailActivity).let { activity ->
                activity.inAppPopUpViewModel.popUpController.selectCategory(extra as InAppPopUpNotificationCategory)
                activity.inAppPopUpViewModel.popUpController.hidePopUp()
                activity.inAppPopUpViewModel.popUpController.loadNext()
            }
            9 -> (target as NewsDetailActivity2).let { activity ->
                activity.inAppPopUpViewModel.popUpController.selectCategory(extra as InAppPopUpNotificationCategory)
                activity.inAppPopUpViewModel.popUpController.hidePopUp()
                activity.inAppPopUpViewModel.popUpController.loadNext()
            }
            10 -> {
                // The WebView is stored in state before loading, so the state already holds it
                // while the URL in extra loads.
                val webView = p1 as WebView
                (target as MutableState<WebView?>).value = webView
                webView.loadUrl(extra as String)
            }
            11 -> {
                (p1 as LatLng).let { latLng ->
                    println("[mapmove]Map clicked at: $latLng")
                    (target as CallbackHolder).invoke(latLng)
                    (extra as MapCoreViewModel).apply {
                        // A map tap first forwards the LatLng to the callback in target, then puts
                        // the banner, the category list and the restaurant list back into START
                        // mode.
                        setBannerViewMode(MapCampaignBannerViewMode.START)
                        setCategoryListViewMode(MapCampaignCategoryListViewMode.START)
                        setRestaurantViewMode(MapCampaignRestaurantViewMode.START)
                    }
                }
            }
            12 -> {
                val reels = (target as HorizontalReelListData).reels
                val onReelClick = extra as CallbackHolder
                (p1 as LazyListScope).items(reels) { reel ->
                    HorizontalReelItem(reel, onReelClick)
                }
            }
            // When p1 is null, nothing is called; otherwise the callback in extra receives p1 and
            // its result is passed to j on target.
            13 ->
                if (p1 != null) (target as s0_2).j(
                    (extra as CallbackHolder).invoke(p1)
                )
            14 -> (target as s0_2).j((extra as com.google.maps.android.compose.c_2).invoke(p1))
            15 -> {
                val link = p1 as String
                val view = target as NewsDetailView2
                // A link starting with "#" is an in-page anchor, and a bare "#" is ignored.
                if (link.startsWith("#")) {
                    // The anchor name drops the leading "#", so "#sec2" scrolls to "sec2", with
                    // extra passed along as the second argument.
                    if (link.length > 1) {
                        androidx.fragment.app.t_2.M(g4_2.i, "anchor_point_article", null, view.trackingId, 2)
                        view.scrollToAnchor(link.substring(1), extra as String)
                    }
                } else {
                    val detail = view.newsDetail
                    // A link click is tracked only for a Facebook sales feed article, and a
                    // missing title is sent as "nil".
                    if (detail != null && detail.articleType() == ArticleType.FacebookSalesFeed) {
                        view.tracker.trackLinkClick(
                            detail.type,
                            detail.post_id.toString(),
                            detail.title ?: "nil",
                            detail.tagsTrackerValue()
                        )
                    }
                    // An external link is opened only when the session has a member id; with none,
                    // the click does nothing.
                    AppContainer.getInstance().getSession().getMemberId()?.let {
                        view.linkHandler.openLink(link, it)
                    }
                }
            }
            16 -> {
                val state = p1 as PlayerState
                (target as DigitalCoverYTVideoView).playerState.value = state
                // Every state is stored, but the optional callback in extra runs only on
                // ReadyState.
                if (state is ReadyState) (extra as SimpleCallback?)?.invoke()
            }
            17 -> (target as HandlerDispatcher).handler.removeCallbacks(extra as h1_2)
            18 -> (target as kotlinx.coroutines.sync.d_2).f((extra as kotlinx.coroutines.sync.b_2).b)
            19 -> {
                // A hidden banner becomes GONE, so it takes no layout space, and the view model is
                // told only when the banner turns visible.
                val visible = p1 as Boolean
                (target as CarouselBannerView).visibility = if (!visible) View.GONE else View.VISIBLE
                if (visible) (extra as HomePageViewModel).onBannerVisible()
            }
            20 -> {
                val currentIndex = p1 as Int?
                val view = extra as CarouselBannerView
                val snapHelper = target as m0_2
                // Position of the item the snap helper currently rests on, -1 if none.
                var snappedPosition = -1
                view.binding.recyclerView.layoutManager?.let { layoutManager ->
                    snapHelper.g(layoutManager)?.let {
                        snappedPosition = androidx.recyclerview.widget.h1_2.I(it)
                    }
                }
                // o0 is called only when the index given differs from the snapped position, for
                // example snapped 2 against index 3. A null index reaches the !! and throws,
                // unless the snapped position is -1.
                if (snappedPosition != currentIndex) {
                    view.binding.recyclerView.o0(currentIndex!!)
                }
            }
            // Passes only the selection item's value to the callback in target, not the item
            // itself.
            21 -> (target as CallbackHolder).invoke((extra as SelectionItem).value)
            else -> (target as ListArticleTagAVH).onTagClick.invoke(
                (extra as List<*>)[p1 as Int]
            )
        }
        // The else branch above treats p1 as an index into the tag list in extra, so an index
        // outside the list throws IndexOutOfBoundsException.
        return Unit
    }
}
