/*
 * Handles a tap on a notification row and then marks that notification read. Any non-null
 * landingUrl is sent to the deep-link handler. Otherwise a non-null page picks a screen, using the
 * JSON in params. Otherwise a non-null postId opens a video or news detail. The owner must be a
 * NotificationListFragment, since its TAG, view model and adapter are reached by casting.
 */
package com.tormevia.nmg.fragment

import android.content.Intent
import android.util.Log
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.MagazinePageActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.openVideoDetailFromPush
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.Notification
import com.tormevia.nmg.utils.ActionDataKey
import com.tormevia.nmg.utils.AppPage
import com.tormevia.nmg.utils.cachedValue
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Expects a NotificationListFragment owner with a Notification and an Int position (kinds 0 and 1,
 * the home tab's top widgets, stand in HomeTabFragment2.topWidgetsAction). The wrong owner or
 * argument types throw ClassCastException.
 */
class FragmentActionHandler(private val owner: BaseViewModelFragment<*>, private val kind: Int) :
    (Any, Any) -> Any {
    /**
     * p1 must be a Notification and p2 its adapter position. The fields are checked in a fixed
     * order: landingUrl, then page, then postId. Only the first non-null field is used.
     */
    override fun invoke(
        p1: Any,
        p2: Any
    ): Any {
        // The only branch is else, so every kind value runs the same notification-click path.
        when (this.kind) {
            else -> {
                val notification = p1 as Notification
                val position = p2 as Int
                Log.d(
                    (this.owner as NotificationListFragment).TAG,
                    "notification-click=$notification\nposition=$position"
                )
                val landingUrl = notification.landingUrl
                if (landingUrl != null) {
                    Log.d(
                        (this.owner as NotificationListFragment).TAG,
                        "notification-click-landingUrl=$landingUrl"
                    )
                    // The link is passed with an empty parameter map, a false flag and
                    // VideoPlayerConfig(false). Navigation is left to the application-wide handler
                    // rather than this fragment.
                    NmgApplication.getInstance().deepLinkHandler.handleDeepLink(DeepLink(landingUrl, LinkedHashMap(), false, VideoPlayerConfig(false)))
                } else {
                    val page = notification.page
                    if (page != null) {
                        Log.d(
                            (this.owner as NotificationListFragment).TAG,
                            "notification-click-page=$page"
                        )
                        // A missing or malformed params string makes any parse exception fall back
                        // to null. The page branches below then act as if no parameters were
                        // given.
                        val paramsJson: JSONObject? = try {
                            JSONObject(notification.params)
                        } catch (e: java.lang.Exception) {
                            null
                        }
                        if (page == AppPage.TAG.rawValue) {
                            if (paramsJson != null) {
                                // The id must be a JSON string that parses as an Int. For example,
                                // "42" gives 42, while a JSON number fails the as? String cast and
                                // gives null. In that case no tag list opens, and the same happens
                                // when the name is null or empty.
                                val tagId = (paramsJson.opt(ActionDataKey.ID.rawValue) as? String)?.toIntOrNull()
                                val tagName = paramsJson.opt(ActionDataKey.NAME.rawValue) as? String
                                if (tagId != null && !tagName.isNullOrEmpty()) {
                                    openTagList(
                                        this.owner.requireContext(),
                                        tagId,
                                        tagName,
                                        "tag"
                                    )
                                }
                            }
                        } else if (page == AppPage.SEARCH.rawValue) {
                            // If the params are missing or the keyword is not a string, the
                            // keyword is null. The search event is still posted with null and the
                            // activity still finishes.
                            val keyword = paramsJson?.opt(ActionDataKey.KEYWORD.rawValue) as? String
                            // The keyword, when there is one, is also cached before the search
                            // event is posted and this screen is closed.
                            keyword?.let { cachedValue = it }
                            EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(keyword))
                            (this.owner as NotificationListFragment).activity?.finish()
                        } else if (page == AppPage.IN_APP_BROWSING.rawValue) {
                            if (paramsJson != null) {
                                // Only a non-empty string url is followed. This call uses the
                                // DeepLink constructor's default for the third argument, which the
                                // landingUrl call sets to false.
                                val url = paramsJson.opt(ActionDataKey.URL.rawValue) as? String
                                if (!url.isNullOrEmpty()) {
                                    NmgApplication.getInstance().deepLinkHandler.handleDeepLink(
                                        DeepLink(url, LinkedHashMap(), videoPlayerConfig = VideoPlayerConfig(false))
                                    )

                                }
                            }
                        } else if (page == AppPage.KISS_DIRECTORY.rawValue) {
                            // This page, and the two pages below it, post the same argument-less
                            // GoToPage event and close the activity. A subscriber therefore cannot
                            // tell them apart from the event alone.
                            EventBus.getDefault().post(NmgMessageEvent.GoToPage<Any>())
                            (this.owner as NotificationListFragment).activity?.finish()
                        } else if (page == AppPage.daldaTix.rawValue) {
                            EventBus.getDefault().post(NmgMessageEvent.GoToPage<Any>())
                            (this.owner as NotificationListFragment).activity?.finish()
                        } else if (page == AppPage.SUBSCRIPTION.rawValue) {
                            EventBus.getDefault().post(NmgMessageEvent.GoToPage<Any>())
                            (this.owner as NotificationListFragment).activity?.finish()
                        } else if (page == AppPage.EMAG.rawValue) {
                            // The magazine page starts with no extras, and unlike the event-based
                            // branches it does not finish the current activity. Page values that
                            // match no branch open nothing.
                            this.owner.startActivity(
                                Intent(
                                    this.owner.requireContext(),
                                    MagazinePageActivity::class.java
                                )
                            )
                        }
                    } else {
                        // This path is reached only when both landingUrl and page are null. An
                        // empty postId is logged but opens nothing.
                        val postId = notification.postId
                        if (postId != null) {
                            Log.d(
                                (this.owner as NotificationListFragment).TAG,
                                "notification-click-postId=$postId"
                            )
                            if (postId.isNotEmpty()) {
                                // Only the exact itemType "video" opens the video detail. Any
                                // other value, including null, opens the news detail.
                                if (notification.itemType == "video") {
                                    openVideoDetailFromPush(this.owner.requireContext(), postId)
                                } else {
                                    NewsDetailActivity.openNewsDetail(
                                        this.owner.requireContext(),
                                        postId
                                    )
                                }
                            }
                        }
                    }
                }
                (this.owner as NotificationListFragment).getViewModel2().markAsRead(notification)
                (this.owner as NotificationListFragment).adapter.notifyItemChanged(position)
                // The two calls above run after every branch. So the notification is marked read
                // and the row at position is redrawn even when no screen was opened. The returned
                // Unit carries no value.
                return Unit
            }
        }
    }
}
