/*
 * Turns values from one of the view model's event streams into side effects, chosen by the kind
 * fixed at construction: refresh-state toggles, countdown start and stop, or analytics events sent
 * through the view model's tracker. Each branch casts the value to the type its kind expects, so a
 * kind paired with the wrong stream throws ClassCastException. The countdown job is kept on the
 * view model, which lets kinds 3 and 4 cancel a countdown started by the else branch. Kind 11 both
 * logs a view event and emits Tracked on trackingFlow.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.journey.tv.detail.tracking.TrackerLoadingState
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.utils.countdowntimer.countDownCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import video.detail.VideoDetailAdBannerClick
import video.detail.VideoDetailCategoryClick
import video.detail.VideoDetailLikeClick
import video.detail.VideoDetailRetention
import video.detail.VideoDetailShareClick
import video.detail.VideoDetailVideoClick
import video.detail.VideoDetailVideoImpression
import video.detail.VideoDetailViewTracking

class TVDetailEventCollector2(
    private val viewModel: TVDetailViewModel,
    private val kind: Int
) : FlowCollector<Any> {

    // The kind selects which of the view model's event streams this collector handles.
    override suspend fun emit(value: Any) {
        val tracker = viewModel.tracker
        when (kind) {
            0 -> handleEnableRefresh()
            1 -> handleDisableRefresh()
            2 -> { tracker.track(value as ShareableItem); Unit }
            3 -> handleStopCountdown()
            4 -> handleStopCountdownAndEmitTracked()
            5 -> { tracker.logEvent("video_detail_retention", (value as VideoDetailRetention).toMap()); Unit }
            6 -> {
                val d = value as VideoDetailAdBannerClick
                tracker.logEvent("video_detail_ad_banner_click", mapOf("page" to d.page, "title" to d.title, "banner_name" to d.bannerName))
                Unit
            }
            7 -> {
                val d = value as VideoDetailShareClick
                tracker.logEvent("video_detail_share_click", mapOf("page" to d.page, "title" to d.title))
                Unit
            }
            8 -> {
                val d = value as VideoDetailLikeClick
                tracker.logEvent("video_detail_like_click", mapOf("page" to d.page, "title" to d.title, "reaction_type" to d.reactionType))
                Unit
            }
            9 -> {
                val d = value as VideoDetailCategoryClick
                tracker.logEvent("video_detail_category_click", mapOf("page" to d.page, "title" to d.title, "category_name" to d.categoryName))
                Unit
            }
            10 -> {
                val d = value as VideoDetailVideoImpression
                // The index is sent as its decimal text, so index 3 becomes "3"; kind 12 does the
                // same.
                tracker.logEvent("video_detail_video_impression", mapOf("page" to d.page, "title" to d.title, "video_chosen" to d.videoChosen, "index" to d.index.toString()))
                Unit
            }
            11 -> {
                val d = value as VideoDetailViewTracking
                tracker.logEvent("video_detail_view", hashMapOf<String, Any?>("page" to d.page, "title" to d.title))
                // After the view event is logged, this marks tracking as done for trackingFlow
                // collectors.
                viewModel.trackingFlow.emit(TrackerLoadingState.Tracked)
            }
            12 -> {
                val d = value as VideoDetailVideoClick
                tracker.logEvent("video_detail_video_click", mapOf("page" to d.page, "title" to d.title, "video_chosen" to d.videoChosen, "index" to d.index.toString()))
                Unit
            }
            else /* 13 */ -> handleStartCountdown((value as Number).toInt())
        }
    }

    private suspend fun handleEnableRefresh() {
        // Flags are set on the existing state object, then that same instance is emitted back into
        // refreshState.
        viewModel.refreshState.value.setRefreshing(true)
        val state = viewModel.refreshState
        state.value.setEnabled(true)
        state.emit(state.value)
    }

    private suspend fun handleDisableRefresh() {
        // Same steps as handleEnableRefresh, with both flags set to false.
        viewModel.refreshState.value.setRefreshing(false)
        val state = viewModel.refreshState
        state.value.setEnabled(false)
        state.emit(state.value)
    }

    private fun handleStopCountdown() {
        // No-op when no countdown job has been stored.
        viewModel.countDownJob?.cancel()
    }

    private suspend fun handleStopCountdownAndEmitTracked() {
        viewModel.countDownJob?.cancel()
        // Cancel comes first, then the current trackedState value is published on trackedFlow.
        viewModel.trackedFlow.emit(viewModel.trackedState.value)
    }

    private fun handleStartCountdown(duration: Int) {
        // A new IO-dispatcher scope is made on each start, and the previous countDownJob reference
        // is replaced here rather than cancelled.
        val scope = CoroutineScope(Dispatchers.IO)
        viewModel.countDownJob = countDownCoroutines(
            duration,
            scope,
            TVDetailClickHandler(viewModel, 2),
            TVDetailCallback(viewModel, 0)
        )
    }
}
