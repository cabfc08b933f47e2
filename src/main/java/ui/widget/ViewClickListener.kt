/*
 * Dispatches a view click to one action, chosen by `type` when the listener is built, and casts
 * `obj` to the class that action needs. Because the cast happens on each click, a mismatched `obj`
 * fails with ClassCastException only when the view is clicked. Most actions either start an
 * activity, forward to a callback held by `obj`, or send a named notification string through an
 * AdCore. Any type above 15 or below 0 falls through to toggling a volume view.
 */
package ui.widget

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import androidx.media3.ui.R

import app.article.NewsArticleProvider
import app.holder.ArticleContentProvider
import app.listener.OverflowMenuController
import callbacks.ArticleListener
import endscreen.InputConnection
import viewbinding.ArticleContentBinding

import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.activity.DetailAdapter
import com.tormevia.nmg.activity.SubscriptionActivity
import com.tormevia.nmg.activity.daldatix.DaldatixListingActivity
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneMagazineListProvider
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneMagazineMoreProvider
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneVideoListProvider
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneVideoMoreProvider
import com.tormevia.nmg.widget.TabViewPager
import com.tormevia.nmg.widget.homepage.search.HomePageSearchView

import org.prebid.mobile.LogUtil
import org.prebid.mobile.rendering.mraid.methods.MraidClose
import org.prebid.mobile.rendering.mraid.methods.MraidResize
import org.prebid.mobile.rendering.views.VolumeControlView
import org.prebid.mobile.rendering.views.VolumeControlView.VolumeState

import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.core.components.player.d_2

class ViewClickListener(val obj: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val listener = obj as OverflowMenuController
                // The timer is reset on every click, including clicks on a view that matches
                // neither overflow id.
                listener.resetHideTimer()
                if (view.id == R.id.exo_overflow_show) {
                    listener.overflowShowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    listener.overflowHideAnimator.start()
                }
            }

            1 -> {
                t_2.M(g4_2.instance, "daldatix_KOL_button_click", null, "/daldatix", 2)
                val constBindingListener = obj as Button
                // The context for the new activity comes from the button held in `obj`, not from
                // the clicked view.
                constBindingListener.context.startActivity(
                    Intent(
                        constBindingListener.context,
                        DaldatixListingActivity::class.java
                    )
                )
            }

            2 -> {
                t_2.M(g4_2.instance, "daldatix_KOL_button_click", null, "/daldatix", 2)
                // Same action as type 1, except the context comes from an ImageView.
                val constBindingListener = obj as ImageView
                constBindingListener.context.startActivity(
                    Intent(
                        constBindingListener.context,
                        DaldatixListingActivity::class.java
                    )
                )
            }

            3 -> {
                val articleContentProvider = obj as ArticleContentProvider
                // A null articleListener makes the click do nothing.
                val listener: ArticleListener = articleContentProvider.articleListener ?: return
                listener.onArticleClick()
            }

            4 -> {
                val detailAdapter = obj as DetailAdapter
                // The context comes from the adapter's requireHostContext rather than from the
                // clicked view.
                ActivityNavigator.openWebPage(
                    detailAdapter.requireHostContext(),
                    "https://www.daldatix.hk/customform/51/#/"
                )
            }

            5 -> {
                val articleContentBinding = obj as ArticleContentBinding
                val tabLayoutIndex: Int = (articleContentBinding.viewPager as TabViewPager).getCurrentItem()
                val individualLayoutIndex: Int = (articleContentBinding.tabContainer as LinearLayout).indexOfChild(view)
            }

            6 -> {
                val mraidClose = obj as MraidResize
                val webViewBase = mraidClose.c
                val context = webViewBase.context
                val mraidClose1 =
                    MraidClose(
                        context,
                        mraidClose.d,
                        webViewBase
                    )
                if (context == null) {
                    LogUtil.b("MraidClose", "Context is null")
                } else {
                    // Posting to the main looper runs the close after this click handler returns,
                    // so `mraidClose.e.a(webViewBase)` below executes before it.
                    Handler(Looper.getMainLooper()).post {
                        mraidClose1.b(
                            null
                        )
                    }
                }
                mraidClose.e.a(webViewBase)
            }

            7 -> {
                (obj as PaidZoneMagazineListProvider).onMagazineClick.invoke()
            }

            8 -> {
                (obj as PaidZoneMagazineMoreProvider).onMoreClick.invoke()
            }

            9 -> {
                (obj as PaidZoneVideoListProvider).onVideoClick.invoke()
            }

            10 -> {
                (obj as PaidZoneVideoMoreProvider).onMoreClick.invoke()
            }

            11 -> {
                val homePageSearchView = obj as HomePageSearchView
                homePageSearchView.listener.onEventClick()
            }

            12 ->
                with(obj as NewsArticleProvider) {
                    b().startActivity(Intent(b(), SubscriptionActivity::class.java))
                }

            13 -> AssetComponent.a(obj as AssetComponent, view)

            14 -> {
                val coreInputConnection = obj as InputConnection
                (coreInputConnection.adCore as AdCore).h.c(AdCore.f("notifyEndScreenCtaClicked()"))
            }

            15 -> {
                val player = obj as d_2
                val playerViewContract = player.g
                val adCore = player.b

                // Sends the unmute intent when `e` is exactly 0.0f or `w` is true, and the mute
                // intent otherwise.
                if (playerViewContract.e == 0.0f || playerViewContract.w)
                    adCore.h.c(AdCore.f("notifyPlayerUnmuteIntent()"))
                else
                    adCore.h.c(AdCore.f("notifyPlayerMuteIntent()"))
            }

            else -> {
                val vloumeControlView = obj as VolumeControlView
                // Flips between the two states; any state other than MUTED becomes MUTED.
                if (vloumeControlView.a == VolumeState.MUTED) {
                    vloumeControlView.a(VolumeState.UN_MUTED)
                } else {
                    vloumeControlView.a(VolumeState.MUTED)
                }
            }
        }
    }
}
