/*
 * Turns each value collected from a flow into a screen action chosen by the eventType fixed at
 * construction, so one instance handles one kind of event. Type 0 toggles the activity's requested
 * orientation, type 1 ends the screen, and every other type maps the video onto a NewsDetail,
 * writes it and a page path into the activity's share view model, then shows the share dialog. The
 * view model writes happen before the dialog is shown.
 */
package com.tormevia.nmg.journey.tv.detail

import android.content.pm.ActivityInfo
import android.util.Log
import android.widget.Toast
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareFragment
import com.tormevia.nmg.model.CoverImage
import com.tormevia.nmg.model.NewsDetail
import kotlinx.coroutines.flow.FlowCollector
import video.VideoDetail

/**
 * Handles the detail screen's events: 0 toggles full screen, 1 reports a missing article,
 * any other type opens the share sheet for the emitted video.
 */
class TVDetailEventCollector constructor(
    val activity: TVDetailActivity,
    val eventType: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (eventType) {
            0 -> {
                // This cast throws if the value is anything but Unit, including null. The value is
                // only logged.
                val fullScreen = value as Unit
                val requestedOrientation = activity.requestedOrientation
                Log.i("TVDetailActivity", "isFullScreen=$fullScreen requestedOrientation=$requestedOrientation")
                // Any orientation other than landscape, such as portrait or unspecified, becomes
                // landscape, and landscape reverts to unspecified. Two events in a row therefore
                // return the screen to the system-chosen orientation.
                activity.requestedOrientation =
                    if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
            }
            1 -> {
                // A long toast is shown and the activity is finished right after, so this event
                // always closes the detail screen.
                Toast.makeText(activity, "\u6587\u7ae0\u4e0d\u5b58\u5728", Toast.LENGTH_LONG).show()
                activity.finish()
            }
            else -> {
                // This cast throws for null or for any value that is not a VideoDetail.
                val item = value as VideoDetail
                val shareViewModel = activity.shareViewModel.value
                // The share sheet reads a NewsDetail, so the video is mapped onto one. The cover
                // size is fixed at 1600x900, and shareUrl fills both url and universal_url.
                shareViewModel.loadingState.value = NewsDetail(
                    author = null, bookmark = null, category = item.category, content = null,
                    cover = item.imageUrl, id = item.id, published_time = null, recommendation = null,
                    summary = item.description, tags = null, title = item.title, url = item.shareUrl,
                    css = null, next_post = null, universal_url = item.shareUrl, isLoading = null,
                    related_articles_ad = null, post_id = null, post_name = null, vimeo = null, error = null,
                    share_title = item.title, member_exclusive = null, wp_cats = null,
                    pretty_cover = CoverImage(1600, 900, item.imageUrl), creator_editor = null, source = null,
                    first_wp_cat = null, publisherAdView = null, message = "", type = "post", emotion = "",
                    topReactions = emptyList(), reactions = 0, shares = 0, isAppFeed = false,
                    player_cover_image = null, subscription = null, subscriptionOverlay = null,
                    display_author = null
                )
                // errorState receives the page path /video/<id>. For id 42 that is /video/42, the
                // same path format the tracking mappers build.
                activity.shareViewModel.value.errorState.value = "/video/${item.id}"
                val newsDetailShareFragment =
                    NewsDetailShareFragment()
                // The dialog is added to the activity's support fragment manager, tagged with the
                // fragment's simple class name.
                newsDetailShareFragment.show(
                    activity.supportFragmentManager,
                    NewsDetailShareFragment::class.java.simpleName
                )
            }
        }
    }
}
