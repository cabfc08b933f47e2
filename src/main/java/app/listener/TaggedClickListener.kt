/*
 * Routes a view click to one of many actions chosen by the integer kind fixed at construction,
 * casting owner and payload to whatever types that branch expects. Because both are untyped,
 * pairing a kind with the wrong owner or payload fails with a ClassCastException only when the
 * view is clicked. The branches cover player track selection, Facebook login, sharing, profile,
 * video and tag-list navigation, tag panel folding, popup placement, and forwarding to provider
 * callbacks or listeners. The listener keeps no state of its own: each branch reads owner and
 * payload at click time, and some write fields back on the owner.
 */
package app.listener

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AnalyticsTracker
import com.bumptech.glide.KolProfileLauncher
import com.bumptech.glide.MemberProfileLauncher
import com.facebook.FacebookException
import com.facebook.appevents.ProductDetailLauncher
import com.facebook.login.LoginManager
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.lihang.ShadowLayout
import com.tormevia.nmg.activity.ActivityLauncher
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.activity.GuideActivity
import com.tormevia.nmg.activity.LoginActivity
import com.tormevia.nmg.activity.MagazineDetailActivity
import com.tormevia.nmg.activity.account.AccountDeletionVerifyActivity
import com.tormevia.nmg.activity.dialog.LoginSheetDialog
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneArticleProvider
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneAuthorProvider
import com.tormevia.nmg.adapter.providers.paidzone.PaidZoneVideoProvider
import com.tormevia.nmg.fragment.CollectFragment
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.ContentArticleVotingModel
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.Notification
import com.tormevia.nmg.model.PlayList
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.model.columnist.Columnist
import com.tormevia.nmg.model.daldatix.ITrialer
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.DaldatixReviewDetail
import com.tormevia.nmg.model.tagsTrackerValue
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.viewmodel.MagazineDetailViewModel
import com.tormevia.nmg.widget.ArticleExclusiveView
import com.tormevia.nmg.widget.ArticleHeaderView
import com.tormevia.nmg.widget.InterestItemCell
import com.tormevia.nmg.widget.ItemStyleListNews
import com.tormevia.nmg.widget.ItemStyleListVideo
import com.tormevia.nmg.widget.VideoDetailView
import app.adapter.NotificationHolder
import app.article.NewsArticleProvider
import app.collection.ArrayHelper
import app.compat.ColorCompat
import app.holder.ArticleContentProvider
import hk.gotrip.mobileapp.R
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import tv.melsadex.sdk.android.R as MelsadexR
import tv.melsadex.sdk.utils.ViewUtils
import tv.melsadex.sdk.utils.browser.BrowserActivity

/**
 * Click listener that dispatches to one of several handlers selected by [kind].
 */
class TaggedClickListener(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : View.OnClickListener {

    /**
     * Any kind without its own branch, including 4, 6 and 13, falls through to the last branch and
     * is treated as a paid-zone video click.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = owner as TrackSelectionHolder
                // Without mapped track info, no override can be built, so the click does nothing
                // and the settings window stays open.
                if (holder.trackInfo == null) {
                    return
                }
                val selector = holder.playerView.trackSelector ?: return
                // All changes go into one builder and are applied together at the end, so the
                // selector sees a single parameter change instead of one per loop step.
                val parametersBuilder = selector.parameters.buildUpon()
                val collector = payload as TrackItem
                // Each entry is compared with the chosen item's trackIndex. The match gets the
                // override and is enabled, and every other entry is cleared and disabled. For
                // example, with entries [1, 2] and trackIndex 2, index 1 loses its overrides and
                // is disabled, while index 2 gets the override and stays enabled.
                for (position in 0 until holder.selectedTracks.size) {
                    val groupIndex = holder.selectedTracks[position]
                    if (groupIndex == collector.trackIndex) {
                        val override = DefaultTrackSelector.SelectionOverride(
                            collector.groupIndex,
                            collector.trackInGroup,
                        )
                        val trackIndex = collector.trackIndex
                        // The !! holds because of the null check on trackInfo above. The same
                        // trackIndex is used both to pick the group array and as the index given
                        // to the builder.
                        val trackGroups = holder.trackInfo!!.trackGroups[trackIndex]
                        parametersBuilder.setSelectionOverride(trackIndex, trackGroups, override)
                        parametersBuilder.setRendererDisabled(trackIndex, false)
                    } else {
                        parametersBuilder.clearSelectionOverrides(groupIndex)
                        parametersBuilder.setRendererDisabled(groupIndex, true)
                    }
                }
                selector.setParameters(parametersBuilder)
                val selectedLabel = collector.label
                // Only mode 0 writes the chosen label into the host's settings, at slot 1. Other
                // modes still apply the selection but leave the labels unchanged.
                when (holder.mode) {
                    0 -> {
                        val r = holder.host
                        r.settings.labels[1] = selectedLabel
                    }
                    else -> {}
                }
                // The settings window is dismissed only after the new parameters are set. The
                // early returns above skip this, so the window stays open in those cases.
                holder.playerView.settingsWindow.dismiss()
            }

            1 -> {
                // Any current Facebook session is cleared before a new read-permission login
                // starts.
                LoginManager.getInstance().logOut()
                val manager = LoginManager.getInstance()
                val activity = owner as GuideActivity
                manager.logInWithReadPermissions(
                    activity,
                    (payload as Ref.ObjectRef<*>).element as Collection<String>,
                )
                AnalyticsTracker.instance.track("login_facebook", null, activity)
            }

            2 -> {
                val activity = owner as LoginActivity
                val connectivityManager =
                    activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // Unlike kind 1, this branch checks for an active, available network first and
                // shows a long toast instead of starting the login when there is none.
                if (networkInfo != null && networkInfo.isAvailable) {
                    LoginManager.getInstance().logOut()
                    val manager = LoginManager.getInstance()
                    manager.logInWithReadPermissions(
                        activity,
                        (payload as Ref.ObjectRef<*>).element as Collection<String>,
                    )
                    AnalyticsTracker.instance.track("login_facebook", null, activity)
                } else {
                    Toast.makeText(activity, "尚未連接網絡", Toast.LENGTH_LONG).show()
                }
            }

            3 -> {
                val activity = owner as MagazineDetailActivity
                // A missing detail or a null image list becomes an empty list, so the condition
                // below fails and the overlay is not shown.
                val pictures = (activity.viewModel as MagazineDetailViewModel).detail.value
                    ?.images.orEmpty()
                // The overlay is made visible only while the pager sits on an image page. With 3
                // images, items 0 to 2 show it and item 3 leaves it as it was. This branch never
                // hides it.
                if (activity.viewpager.currentItem < pictures.size) {
                    (payload as ShadowLayout).visibility = View.VISIBLE
                }
            }

            5 -> {
                val dialog = owner as LoginSheetDialog
                // Clicks are ignored while the dialog's login flag is set, so a second click
                // cannot start an overlapping login.
                if (dialog.loginInProgress) {
                    return
                }
                val connectivityManager =
                    dialog.requireContext().applicationContext.getSystemService(
                        Context.CONNECTIVITY_SERVICE,
                    ) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo == null || !networkInfo.isAvailable) {
                    Toast.makeText(
                        dialog.requireContext(),
                        "尚未連接網絡",
                        Toast.LENGTH_LONG,
                    ).show()
                    return
                }
                LoginManager.getInstance().logOut()
                val manager = LoginManager.getInstance()
                val callbackManager = dialog.callbackManager
                val permissions = (payload as Ref.ObjectRef<*>).element as Collection<String>
                // The dialog must be attached to an activity for the login to start. If it is not,
                // a FacebookException is thrown instead of silently ignoring the click.
                val activity = dialog.activity
                if (activity == null) {
                    throw FacebookException(
                        "Cannot obtain activity context on the fragment $dialog",
                    )
                }
                // Passing the dialog's callback manager sends the login result to that manager
                // rather than to a default one, which kinds 1 and 2 rely on.
                manager.logInWithReadPermissions(activity, callbackManager, permissions)
            }

            7 -> {
                val detail = (owner as DaldatixKolProfileActivity).mBinding.profile
                // Sharing needs a loaded profile. Null share title or link fields are sent as
                // empty strings.
                if (detail != null) {
                    val context = (payload as ImageView).context
                    AppUtils.shareText(
                        context,
                        detail.share_title.orEmpty(),
                        detail.share_link.orEmpty(),
                    )
                }
            }

            8 -> {
                val context = (owner as View).context
                KolProfileLauncher.start(
                    context,
                    (payload as ITrialer).id.toString(),
                )
            }

            9 -> {
                // The !! throws if the fragment is not attached when clicked.
                val context = (owner as CollectFragment).context!!
                val item = payload as MixtureData
                // The detail screen gets a one-element list holding only this item's video data.
                ActivityNavigator.openVideoDetail(
                    context,
                    item.id,
                    item.title,
                    ArrayHelper.toList(arrayOf(item.videoData)),
                    true,
                )
            }

            10 -> {
                // The owner is a function called on each click, so the bundle reflects current
                // state. It must return a Bundle, or the cast throws.
                val params = (owner as Function0<*>).invoke() as Bundle
                InterstitialAdManager.instance.triggerSecondInterstitial(
                    params.getString("tag_name"),
                    params.getParcelableArrayList("tag_list"),
                )
                (payload as View.OnClickListener).onClick(v)
            }

            11 -> {
                val binding = owner as ArticleExclusiveView
                val layoutParams = payload as ViewGroup.MarginLayoutParams
                // When enabled is true, the click expands the container to wrap content (-2), and
                // otherwise collapses it to defaultHeight dp converted to pixels. The flag is
                // flipped afterwards, so true marks the state in which the next click expands.
                if (binding.enabled) {
                    binding.tagsToggle.setImageResource(R.drawable.fold_up)
                    layoutParams.height = -2
                } else {
                    binding.tagsToggle.setImageResource(R.drawable.fold_down)
                    val density = binding.context.resources.displayMetrics.density
                    // Adding 0.5 before truncating rounds to the nearest pixel. For example, 40 dp
                    // at density 2.75 gives 110.5, which becomes 110 px.
                    layoutParams.height = (binding.defaultHeight * density + 0.5f).toInt()
                }
                // Assigning the params back to the container, rather than only mutating them,
                // makes the view pick up the new height.
                binding.tagsContainer.layoutParams = layoutParams
                binding.enabled = !binding.enabled
            }

            12 -> {
                val binding = owner as ArticleHeaderView
                val toggles = binding.toggleFlags
                // With no toggle flags, the click does nothing.
                if (toggles != null) {
                    // The expand event is recorded only when visible is true before the flip, with
                    // the payload string as its label.
                    if (toggles.visible) {
                        AnalyticsTracker.instance.trackEvent(
                            null,
                            "article_detail_tag_expand_btn_click",
                            payload as String,
                        )
                    }
                    toggles.visible = !toggles.visible
                    // The header is refreshed after the flip so the shown tags match the new flag.
                    binding.refresh()
                }
            }

            14 -> {
                val holder = owner as ItemStyleListNews
                val item = payload as NewsData
                // Post engagement is recorded only for the FacebookSalesFeed article type.
                // Navigation below happens for every type.
                if (item.articleType() == ArticleType.FacebookSalesFeed) {
                    holder.lotame.trackPostEngagement(
                        item.type,
                        item.post_id.toString(),
                        item.title,
                        item.tagsTrackerValue(),
                    )
                }
                // The first category's id is used, so an empty category list throws. The label
                // comes from the text currently shown in the category view, not from the data
                // item.
                ActivityNavigator.openTagList(
                    holder.mContext,
                    item.category.first().id,
                    holder.binding.categoryText.text.toString(),
                    "category",
                    null,
                    null,
                    null,
                    null,
                    null,
                    496,
                )
            }

            15 -> {
                val holder = owner as ItemStyleListNews
                val item = payload as MixtureData
                // Same as kind 14, but the payload is a MixtureData.
                if (item.articleType() == ArticleType.FacebookSalesFeed) {
                    holder.lotame.trackPostEngagement(
                        item.type,
                        item.post_id.toString(),
                        item.title,
                        item.tagsTrackerValue(),
                    )
                }
                ActivityNavigator.openTagList(
                    holder.mContext,
                    item.category.first().id,
                    holder.binding.categoryText.text.toString(),
                    "category",
                    null,
                    null,
                    null,
                    null,
                    null,
                    496,
                )
            }

            16 -> {
                // The home-page interaction event is posted before navigation, so subscribers hear
                // about it even when the detail screen opens.
                EventBus.getDefault()
                    .post(NmgMessageEvent.HomePageInteracted())
                val item = payload as VideoData
                ActivityNavigator.openVideoDetail(
                    (owner as ItemStyleListVideo).mContext,
                    item.id,
                    item.title,
                    ArrayHelper.toArrayList(arrayOf(item)),
                    true,
                )
            }

            17 -> {
                EventBus.getDefault()
                    .post(NmgMessageEvent.HomePageInteracted())
                val item = (owner as ItemStyleListVideo)
                val newsItem = payload as MixtureData
                ActivityNavigator.openVideoDetail(
                    item.mContext,
                    newsItem.id,
                    newsItem.title,
                    ArrayHelper.toArrayList(arrayOf(newsItem.videoData)),
                    true,
                )
            }

            18 -> {
                val item = payload as PlayList
                val playListId = item.id
                val name = item.name
                (owner as VideoDetailView).selectPlayList(playListId, name)
            }

            19 -> {
                val holder = owner as BrowserActivity
                val context = holder.applicationContext
                // Four dp is converted to pixels for the vertical offset added below.
                val offset = ViewUtils.dpToPx(context, 4)
                val popup = holder.popupWindow
                // The popup is shown only if the activity has already created it. Otherwise the
                // click does nothing.
                if (popup != null) {
                    // The y offset is minus the action bar height in pixels plus 4 dp, so the
                    // popup rises over the bar. For example, with a 56 dp bar at density 2, 112 px
                    // and 8 px give y = -104.
                    popup.showAsDropDown(
                        payload as ImageButton,
                        0,
                        (
                            -1 *
                                holder.resources
                                    .getDimension(MelsadexR.dimen.melsadex_action_bar_default_height_material)
                                    .toInt()
                            ) +
                            offset,
                    )
                }
            }

            20 -> {
                val holder = owner as NotificationHolder
                // Nothing happens when no listener is set on the holder.
                holder.listener?.invoke(payload as Notification)
            }

            21 -> {
                val holder = owner as NotificationHolder
                holder.listener?.invoke(payload as Notification)
            }

            22 -> {
                val reviewData = owner as DaldatixKolUserReviewData
                val user = reviewData.user
                // A review without a user ignores the click.
                if (user != null) {
                    val provider = payload as NewsArticleProvider
                    // Normal members open the member profile, and all other users open the KOL
                    // profile, both with the id as a string.
                    if (user.isNormalMember) {
                        MemberProfileLauncher.start(
                            provider.context,
                            user.id.toString(),
                        )
                    } else {
                        KolProfileLauncher.start(
                            provider.context,
                            user.id.toString(),
                        )
                    }
                }
            }

            23 -> {
                val reviewData = owner as DaldatixKolUserReviewData
                val user = reviewData.user
                if (user != null) {
                    val provider = payload as NewsArticleProvider
                    if (user.isNormalMember) {
                        MemberProfileLauncher.start(
                            provider.context,
                            user.id.toString(),
                        )
                    } else {
                        KolProfileLauncher.start(
                            provider.context,
                            user.id.toString(),
                        )
                    }
                }
            }

            24 -> {
                val provider = owner as NewsArticleProvider
                val holder = payload as Ref.ObjectRef<*>
                // The element must be a non-null String, or the !! or the cast throws. The same
                // value is used as the opened image and as the only entry of the gallery list,
                // with an empty extra map.
                ActivityLauncher.openImageGallery(
                    provider.context,
                    holder.element!! as String,
                    null,
                    ArrayHelper.toArrayList(arrayOf(holder.element!! as String)),
                    HashMap(),
                )
            }

            25 -> {
                val article = owner as ContentArticleVotingModel
                // A voting change is reported only while the item is not yet voted, and only if
                // the provider has a listener.
                if (!article.isVoted) {
                    (payload as ArticleContentProvider).listener
                        ?.onVotingChanged(article)
                }
            }

            26 -> {
                val provider = owner as NewsArticleProvider
                val reviewDetail = payload as DaldatixReviewDetail
                // The product page is opened by the product's slug taken from the review detail.
                ProductDetailLauncher.start(
                    provider.context,
                    reviewDetail.product.slug,
                )
            }

            27 -> {
                val provider = owner as PaidZoneArticleProvider
                // Handling of the clicked article is left entirely to the provider's callback.
                provider.callback.invoke(payload as NewsData)
            }

            28 -> {
                val provider = owner as PaidZoneAuthorProvider
                provider.callback.invoke(payload as Columnist)
            }

            else -> {
                // Default branch: every unmatched kind needs a PaidZoneVideoProvider owner and a
                // NewsData payload, or the casts throw.
                val provider = owner as PaidZoneVideoProvider
                provider.callback.invoke(payload as NewsData)
            }
        }
    }
}
