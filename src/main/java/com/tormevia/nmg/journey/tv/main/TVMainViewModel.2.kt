/*
 * Holds the TV main screen's state as flows. Request streams feed the paging and banner
 * collectors, which write the list and load status. Content lists are checked for a newer video to
 * decide the red-dot badge. All fields are set before the init block runs; it starts the tracking
 * collectors first and then the refresh and red-dot collectors, all in viewModelScope.
 * getContentItem starts a load, and hideHasNewTvVideoRedDot records the seen date.
 */
package com.tormevia.nmg.journey.tv.main

import ah.NewTvVideo
import androidx.appcompat.widget.g4_2
import androidx.lifecycle.viewModelScope
import cc.AppContainer
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState
import com.tormevia.nmg.journey.tv.detail.TVDetailFlowCollector
import com.tormevia.nmg.journey.widget.LoadDataStatus
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.DispatcherProvider
import com.tormevia.nmg.utils.PlaceholderMarker
import com.tormevia.nmg.viewmodel.BaseViewModel
import app.tvmain.TVVideoItem
import java.text.SimpleDateFormat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TVMainViewModel : BaseViewModel(), TVMainListener {
    /**
     * Holds the latest content request; it is cancelled before each new one, so a stale emit still
     * waiting cannot follow a newer request.
     */
    private var contentJob: Job? = null
    /**
     * Recomputed each time contentItems emits; hideHasNewTvVideoRedDot does not reset it, so it
     * keeps its value until the next list arrives.
     */
    var hasNewTvVideo: Boolean = false
    /**
     * Null after the red dot is hidden, or when the date check threw.
     */
    var newTvVideo: NewTvVideo? = null

    private val repository = TVMainRepositoryImplementation()
    override val dispatcherProvider: DispatcherProvider = com.facebook.applinks.a_2(0.toByte(), 13)
    private val preferences: PlaceholderMarker = AppContainer.get().preferences()
    private val analyticsTracker: g4_2 = g4_2.i

    /**
     * These shared flows have no replay or buffer. An emit with no collector is dropped, and an
     * emit with collectors suspends until each has received the value.
     */
    private val refreshRequests = MutableSharedFlow<Int>()
    private val refreshing = MutableStateFlow(false)
    private val listItems = MutableStateFlow<List<TVVideoItem>>(emptyList())
    private val loadMoreRequests = MutableSharedFlow<Int>()
    /**
     * Exposed read-only as refreshState; its nested isRefreshing is changed in place rather than
     * by replacing the state.
     */
    private val refreshStateFlow = MutableStateFlow(SmartSwipeRefreshState())
    val refreshState: StateFlow<SmartSwipeRefreshState> = refreshStateFlow
    private val pagingRequests = MutableSharedFlow<Int>()
    /**
     * Each value it yields carries both list items and a load status, which the tracking collector
     * copies out.
     */
    private val pagingFlow = TVDetailFlowCollector(pagingRequests, 4)
    private val getBannerListRequest = MutableSharedFlow<Int>()
    /**
     * Any emission here counts as loading finished.
     */
    private val bannerItems = androidx.navigation.compose.k_2(TVDetailFlowCollector(getBannerListRequest, 5), 6)
    private val getSecondaryListSections = MutableSharedFlow<Int>()
    private val getContentListRequest = MutableSharedFlow<Int>()
    private val itemClickEvents = MutableSharedFlow<Int>()
    /**
     * Its initial empty list reaches the tracking collector at once, so the badge starts as false.
     */
    private val contentItems = MutableStateFlow<List<TVVideoItem>>(emptyList())
    /**
     * Written by getContentItem, the paging collector and the banner collector, so whichever
     * writes last wins.
     */
    private val loadStatus = MutableStateFlow(LoadDataStatusModel(LoadDataStatus.LOADING))
    private val messageEvents = MutableSharedFlow<Int>()
    private val navigationEvents = MutableSharedFlow<Int>()
    private val scrollToTopEvents = MutableSharedFlow<Int>()
    /**
     * Public so callers can push a value; the init collector copies each value into redDotFlag.
     */
    val requestHideRedDot = MutableSharedFlow<Int>()
    private val redDotFlag = MutableStateFlow(0)

    init {
        initTracking()
        // Collectors below run on the provider's second context
        val mainDispatcher = (dispatcherProvider as com.facebook.applinks.a_2).c as CoroutineContext
        viewModelScope.launch(mainDispatcher) {
            // Whatever value arrives, both the refreshing flag and the swipe state's indicator are
            // turned off.
            getSecondaryListSections.collect {
                refreshing.emit(false)
                refreshStateFlow.value.isRefreshing.value = false
            }
        }
        viewModelScope.launch(mainDispatcher) {
            requestHideRedDot.collect {
                redDotFlag.value = it
            }
        }
    }

    /**
     * Sets LOADING at once, then emits occurType on the IO context. The emit is lost if nothing is
     * collecting getContentListRequest.
     */
    fun getContentItem(occurType: Int) {
        contentJob?.cancel()
        loadStatus.value = LoadDataStatusModel(LoadDataStatus.LOADING)
        contentJob = viewModelScope.launch(dispatcherProvider.io()) {
            getContentListRequest.emit(occurType)
        }
    }

    /**
     * Saves the current video's date as the last-seen value that checkNewTvVideo compares against.
     * It then clears newTvVideo and pushes 0, which the init collector copies into redDotFlag.
     */
    fun hideHasNewTvVideoRedDot() {
        newTvVideo?.let {
            (preferences as AppPreferences).hasNewTvVideoRedDot = it.date
        }
        newTvVideo = null
        viewModelScope.launch {
            requestHideRedDot.emit(0)
        }
    }

    private fun initTracking() {
        // Collectors below run on the provider's first context
        val trackingDispatcher = (dispatcherProvider as com.facebook.applinks.a_2).b as CoroutineContext
        viewModelScope.launch(trackingDispatcher) {
            // If the date check throws, for example on an unparseable date, the result is null and
            // so no badge.
            contentItems.collect { list ->
                newTvVideo = try { checkNewTvVideo(list) } catch (e: Exception) { null }
                hasNewTvVideo = newTvVideo?.hasRedDot ?: false
            }
        }
        viewModelScope.launch(trackingDispatcher) {
            pagingFlow.collect {
                // Paging results overwrite both the list and the status, so they can replace a
                // LOADED set by the banner collector, and the reverse.
                listItems.value = it.listItems.toList()
                loadStatus.value = it.loadDataStatus
            }
        }
        viewModelScope.launch(trackingDispatcher) {
            bannerItems.collect {
                loadStatus.value = LoadDataStatusModel(LoadDataStatus.LOADED)
            }
        }
    }

    /**
     * Picks the item with the latest date, then decides the badge. It is true when no date is
     * stored yet, or when the latest date is strictly after the stored one.
     */
    private fun checkNewTvVideo(items: List<TVVideoItem>): NewTvVideo {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // With times 09:00, 11:30 and 11:30, the loop keeps index 1, because a tie does not
        // replace the current maximum. A parse failure here propagates to the caller.
        val lastTvVideo = if (items.size > 1) {
            var maxTvVideo = items[0]
            var maxData = sdf.parse(maxTvVideo.date)
            for (i in 1 until items.size) {
                val currentTvVideo = items[i]
                val currentData = sdf.parse(currentTvVideo.date)
                if (maxData < currentData) {
                    maxData = currentData
                    maxTvVideo = currentTvVideo
                }
            }
            maxTvVideo
        } else if (items.size == 1) {
            items[0]
        } else {
            null
        }
        if (lastTvVideo != null) {
            val hasRedDot = (preferences as AppPreferences).hasNewTvVideoRedDot
            // No stored value means the badge was never hidden, so any non-empty list shows it.
            if (null == hasRedDot) {
                return NewTvVideo(true, lastTvVideo.date)
            } else {
                try {
                    val hasTime = sdf.parse(hasRedDot)
                    val lastTime = sdf.parse(lastTvVideo.date)
                    if (hasTime != null && lastTime != null)
                        // A stored 10:00 and a latest 10:05 give true; equal times give false.
                        return NewTvVideo(lastTime > hasTime, lastTvVideo.date)
                } catch (ex: Exception) {
                    // An unparseable stored value is only logged, and control falls through to the
                    // no-badge result.
                    ex.printStackTrace()
                }
            }
        }
        // Reached for an empty list or a failed comparison.
        return NewTvVideo(false, "")
    }
}
