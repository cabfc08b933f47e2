/*
 * Bundles several deferred zero-argument actions into one function object, where the case `a`
 * fixes which action runs and the slots `b`, `c` and `d` hold whatever that case needs. `invoke`
 * casts the slots to the types of the chosen case, so a slot of the wrong type fails with
 * ClassCastException only when the action runs, not when the object is built. The actions cover
 * building a map listener wrapper, passing popup content to a callback, toggling video playback,
 * finishing a slider drag, jumping a gallery to a page, toggling a reaction, loading an
 * interstitial ad and posting work to news detail views.
 */
package com.google.maps.android.compose

import android.content.Context
import android.util.Log
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.g2_2
import androidx.media3.exoplayer.d0_2
import androidx.media3.exoplayer.o0_2
import androidx.media3.exoplayer.o_2
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.maps.GoogleMap
import com.quatavia.mobile.design.widgets.inapppopupnotification.InAppPopUpContent
import com.quatavia.mobile.design.widgets.videoplayer.PausedState
import com.quatavia.mobile.design.widgets.videoplayer.PlayerState
import com.quatavia.mobile.design.widgets.videoplayer.PlayingState
import com.tormevia.nmg.activity.ImageGalleryActivity
import com.tormevia.nmg.activity.PageChangeHandler
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.interfaces.InterstitialLoadCallback
import com.tormevia.nmg.widget.CrashFixedViewPager
import com.tormevia.nmg.widget.NewsDetailView
import com.tormevia.nmg.widget.NewsDetailView2
import hk.gotrip.mobileapp.R
import kotlin.jvm.internal.Ref
import reactions.Reaction
import reactions.ReactionItem

class h0_2 : () -> Any? {
    @JvmField val a: Int
    /**
     * The slots `b`, `c` and `d` are untyped, and their meaning changes with `a`.
     */
    @JvmField val c: Any?
    @JvmField val b: Any?
    @JvmField val d: Any?

    constructor(c: (Any?, Any?) -> Any?, b: ReactionItem, d: f1_2<Boolean>) {
        // Fixes the reaction-toggle case: `c` is a callback taking an id and a Reaction, `b` is
        // the item and `d` is the boolean state.
        a = 5
        this.c = c
        this.b = b
        this.d = d
    }

    /**
     * The arguments are not in field order: `o` goes to `b`, `i` to `a`, `o1` to `c` and `o2` to
     * `d`.
     */
    constructor(o: Any?, i: Int, o1: Any?, o2: Any?) {
        a = i
        b = o
        c = o1
        d = o2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val holder = b as x_2
                val listener = c as (Any?, Any?) -> Any?
                val map: GoogleMap = holder.d
                return y_2(map, listener, d)
            }
            1 -> {
                (b as (Any?) -> Any?).invoke(c as InAppPopUpContent)
                (d as g2_2).o(0.0f)
                return Unit
            }
            2 -> {
                val state = d as f1_2<Any?>
                Log.i("[VideoPlayerControl]", "ViewPlayerControlUI#onClickPlay#" + (state.value as PlayerState))
                val label = (state.value as PlayerState).label
                // A LOADING player ignores the click. PLAYING calls A(false) and reports
                // PausedState, and any other label calls A(true) and reports PlayingState.
                if (label != "LOADING") {
                    val playing = label == "PLAYING"
                    val playerController = b as o_2
                    val onStateChange = c as (Any?) -> Any?
                    if (playing) {
                        (playerController as d0_2).A(false)
                        onStateChange.invoke(PausedState())
                    } else if (label == "PAUSED") {
                        (playerController as d0_2).A(true)
                        onStateChange.invoke(PlayingState())
                    } else {
                        (playerController as d0_2).A(true)
                        onStateChange.invoke(PlayingState())
                    }
                }
                return Unit
            }
            3 -> {
                // Any Number works here: an Int 3 becomes 3.0f before it reaches callback `b`, and
                // the flag in `d` is then set to false.
                val value = ((c as f1_2<Any?>).value as Number).toFloat()
                (b as (Any?) -> Any?).invoke(value)
                (d as f1_2<Any?>).value = false
                Log.i("progress", "onValueChangeFinished")
                return Unit
            }
            4 -> {
                val code = ImageGalleryActivity.REQUEST_CODE
                var page = (b as Ref.IntRef).element
                // Clamps the page into 0..images.size-1, so with 5 images, 9 becomes 4 and -2
                // becomes 0; with no images the upper clamp runs last and leaves -1.
                if (page < 0) {
                    page = 0
                }
                val activity = c as ImageGalleryActivity
                val size = (activity.images as List<*>).size - 1
                if (page > size) {
                    page = size
                }
                val binding = activity.binding
                (binding.f as CrashFixedViewPager).setCurrentItem(page, false)
                (d as PageChangeHandler).onPageSelected(page)
                return Unit
            }
            5 -> {
                val state = d as f1_2<Any?>
                // The state is flipped before the Reaction is built, so a false state sends (id,
                // Reaction(true)) to the callback.
                state.value = !(state.value as Boolean)
                val id = (b as ReactionItem).id
                val booleanValue = state.value as Boolean
                val reaction = Reaction(booleanValue)
                (c as (Any?, Any?) -> Any?).invoke(id, reaction)
                return Unit
            }
            6 -> {
                val context = b as Context
                // The ad unit id comes from a string resource, and the load result reaches the
                // caller only through callback `d`.
                InterstitialAd.load(
                    context,
                    context.getString(R.string.ad_unit_id_interstitial_2),
                    c as AdManagerAdRequest,
                    d as InterstitialLoadCallback
                )
                return Unit
            }
            7 -> {
                val view = b as NewsDetailView
                val url = c as String
                val detail = d as NewsDetail
                // Posting to the container view's queue defers the work to a later turn of the UI
                // thread instead of running it inside this call.
                view.containerView.post(o0_2(url, 12, view, detail))
                return Unit
            }
            else -> {
                // Every `a` outside 0..7 lands here and mirrors case 7 for NewsDetailView2.
                val view = b as NewsDetailView2
                val url = c as String
                val detail = d as NewsDetail
                view.containerView.post(o0_2(url, 14, view, detail))
                return Unit
            }
        }
    }
}
