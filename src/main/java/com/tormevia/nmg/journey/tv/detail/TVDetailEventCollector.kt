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
                // The cast only checks that the event is Unit; the value is logged but never
                // changes the toggle.
                val fullScreen = value as Unit
                val requestedOrientation = activity.requestedOrientation
                Log.i("TVDetailActivity", "isFullScreen=$fullScreen requestedOrientation=$requestedOrientation")
                // Toggles the orientation. Anything other than landscape switches to landscape,
                // and landscape goes back to unspecified so the system chooses.
                activity.requestedOrientation =
                    if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
            }
            1 -> {
                // Shows the message, then closes the screen because there is no article to
                // display.
                Toast.makeText(activity, "\u6587\u7ae0\u4e0d\u5b58\u5728", Toast.LENGTH_LONG).show()
                activity.finish()
            }
            else -> {
                val item = value as VideoDetail
                val shareViewModel = activity.shareViewModel.value
                // The share sheet reads a NewsDetail, so the video is mapped onto one. The cover
                // size is fixed at 1600x900, and shareUrl fills both slug and venueName.
                shareViewModel.loadingState.value = NewsDetail(
                    images = CoverImage(1600, 900, item.imageUrl),
                    imageUrl = item.imageUrl,
                    newsID = item.id,
                    channelEn = item.channel,
                    description = item.description,
                    newsTitle = item.title,
                    slug = item.shareUrl,
                    venueName = item.shareUrl,
                    newsTitleEnglish = item.title,
                    category = item.category,
                    content = "",
                    type = "post",
                    lang = ""
                )
                // The video path is set before the fragment is shown, so the sheet can read it.
                activity.shareViewModel.value.errorState.value = "/video/${item.id}"
                val newsDetailShareFragment =
                    NewsDetailShareFragment()
                // Uses the class's simple name as the fragment tag.
                newsDetailShareFragment.show(
                    activity.supportFragmentManager,
                    NewsDetailShareFragment::class.java.simpleName
                )
            }
        }
    }
}
