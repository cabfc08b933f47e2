/*
 * Handles a bookmark change in a fixed order. Token 1 queues a TrackSelectionHolder on the UI
 * thread, and a non-null category fires the second interstitial. A RefreshCollectPage event is
 * then posted on the default EventBus, and a NewsDetailFragmentTask is queued on the UI thread.
 * updateBookmark is the static helper that writes the token and refreshes the NewsDetailView2.
 */
package com.tormevia.nmg.activity.newsdetail

import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.InterstitialAdManager
import org.greenrobot.eventbus.EventBus

/**
 * NewsDetailFragment2.onBookmark 内部：收藏状态变化后的处理。
 */
class NewsDetailFragmentOnBookmark1(private val fragment: NewsDetailFragment2) {
    fun run(token: Int?, newsDetail: NewsDetail) {
        val localNewsDetail = newsDetail

        // A null token, or any value other than 1, skips this extra UI-thread step.
        if (token != null && token == 1) {
            fragment.requireActivity().runOnUiThread(TrackSelectionHolder(fragment, 0))
        }

        localNewsDetail.category?.let { category ->
            InterstitialAdManager.triggerSecondInterstitial(null, category)
        }
        EventBus.getDefault().post(NmgMessageEvent.RefreshCollectPage())
        // Runs immediately if already on the main thread, otherwise it is queued there.
        fragment.requireActivity().runOnUiThread(NewsDetailFragmentTask(localNewsDetail, token, fragment))
    }

    companion object {
        /**
         * 更新书签并刷新视图。
         */
        fun updateBookmark(newsDetail: NewsDetail, token: Int?, fragment: NewsDetailFragment2) {
            // A null token is written as null.
            newsDetail.bookmark = token
            val binding = fragment.binding
            (binding.f as com.tormevia.nmg.widget.NewsDetailView2).refresh()
        }
    }
}
