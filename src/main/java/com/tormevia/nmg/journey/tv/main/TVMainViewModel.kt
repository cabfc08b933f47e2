/*
 * Drives the TV main screen: it loads the tab chips, then pages of videos at offsets that step by
 * PAGE_SIZE, and exposes them through items with a load-status footer. getTabs starts the first
 * page; after that, loadMore only takes effect while some collector is subscribed to
 * shouldLoadMore, which gates and requests the next page. Taps and tracking calls are emitted into
 * shared flows from viewModelScope, and init starts collectors that log the tracking events.
 * contentItems, currentOffset and loadStatus are shared by paging, refresh and the footer.
 */
package com.tormevia.nmg.journey.tv.main

import androidx.lifecycle.viewModelScope
import app.card.CardContent
import app.card.ListingItem
import app.tracking.VideoListingCategoryClickEvent
import app.tracking.VideoListingClickEvent
import app.tracking.VideoListingImpressionEvent
import app.tvmain.TVItem
import app.tvmain.TVVideoItem
import app.tvmain.TvMainTabData
import app.tvmain.TvMainTabData.Companion.ALL_CATEGORY
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.journey.widget.LoadDataStatus
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.BaseViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each request asks for this many items, and the next page's offset is the last loaded offset plus
 * this value, e.g. 0, then 20, then 40.
 */
private const val PAGE_SIZE = 20

private fun successStatus(id: Int, hasMore: Boolean) = LoadDataStatusModel(id, LoadDataStatus.SUCCESS, hasMore)

private fun failureStatus(id: Int) = LoadDataStatusModel(id, LoadDataStatus.ERROR)

/**
 * The TVMainListener overrides loadMore, onClickReelItem and onClickTagItem only emit into flows,
 * so their effects come from whoever collects those flows.
 */
class TVMainViewModel : BaseViewModel(), TVMainListener {
    /** The newest video's date, and whether it is newer than the one the user last saw. */
    class NewTvVideo(val hasRedDot: Boolean, val date: String)

    // Holds the one in-flight paged request; the next getContentItem cancels it, and pullToRefresh
    // does not use it.
    private var contentJob: Job? = null
    // Set once, after the first page; hideHasNewTvVideoRedDot does not reset it.
    var hasNewTvVideo: Boolean = false

    private var dispatcherHolder: TVMainRepositoryImplementation = TVMainRepositoryImplementation()
    private val preferences: AppPreferences = NmgApplication.getInstance().appPreferences()
    private val analyticsTracker: TrackingManager = TrackingManager.instance

    val chipGroupItems = MutableStateFlow<List<TVItem>>(emptyList())

    private val contentItems = MutableStateFlow<List<ListingItem>>(emptyList())

    // Starts as success with hasMore false, so the footer is hidden and loadMore is ignored until
    // a page arrives.
    val loadStatus = MutableStateFlow<LoadDataStatusModel>(successStatus(2, false))

    private val refreshStateFlow = MutableStateFlow(SmartSwipeRefreshState())
    val refreshState: StateFlow<SmartSwipeRefreshState> = refreshStateFlow

    // The offset of the last page that returned items; an empty page leaves it unchanged.
    private val currentOffset = MutableStateFlow(0)

    private val showItems = MutableStateFlow(true)

    private var hasNewVideoChecked = false

    private var newTvVideo: NewTvVideo? = null

    private val newTvVideoVisible = MutableSharedFlow<Boolean>()

    private val loadMoreFlow = MutableSharedFlow<Unit>()
    private val clickCardFlow = MutableSharedFlow<CardContent>()
    private val clickReelFlow = MutableSharedFlow<CardContent>()
    private val clickTagFlow = MutableSharedFlow<CardContent>()
    private val clickTabFlow = MutableSharedFlow<TVItem>()

    /** A card or reel tap opens the video; a reel tap is also logged; a tag or tab tap opens its list. */
    val reelClicks: Flow<CardContent> = merge(clickCardFlow, clickReelFlow)
    val reelClickEvents: Flow<CardContent> = clickReelFlow
    val eventStream: Flow<CardContent> = clickTagFlow
    val tabs: Flow<TVItem> = clickTabFlow

    private val listingFlow = MutableSharedFlow<VideoListingCategoryClickEvent>()
    private val listingClickFlow = MutableSharedFlow<VideoListingClickEvent>()
    private val listingImpressionFlow = MutableSharedFlow<VideoListingImpressionEvent>()

    // These are collected for the view model's lifetime from init, before any event can be
    // emitted.
    private val initTrackingFlow: Flow<VideoListingCategoryClickEvent> = listingFlow
    private val secondTrackingFlow: Flow<VideoListingImpressionEvent> = listingImpressionFlow
    private val thirdTrackingFlow: Flow<VideoListingClickEvent> = listingClickFlow

    private val refreshFlow = MutableSharedFlow<Unit>()
    private val refreshDoneFlow = MutableSharedFlow<Unit>()

    // The load status row is appended as the list footer when it is visible.
    val items = combine(showItems, contentItems, loadStatus) { visible, list, status ->
        if (!visible) {
            emptyList()
        } else {
            // The list is typed as Any so the status model can sit beside the listing items.
            val result = list.toMutableList<Any>()
            // The footer shows while loading, on an error or while more pages may follow.
            if (status.loadDataStatus != LoadDataStatus.SUCCESS || status.hasMore) {
                result.add(status)
            }
            result
        }
    }

    /**
     * Each loadMore() reads the current status and offset once; when more pages may follow and
     * none is loading, the next offset is emitted and its page requested.
     */
    val shouldLoadMore = loadMoreFlow.map { Pair(loadStatus.value, currentOffset.value) }
        .filter { (status, _) -> status.hasMore && status.loadDataStatus != LoadDataStatus.LOADING }
        .map { (_, offset) -> offset + PAGE_SIZE }
        .onEach { getContentItem(it) }

    init {
        initTracking()
    }

    // Only a successful tab fetch goes on to request offset 0; a failure leaves the content
    // untouched and shows the error footer.
    fun getTabs() {
        viewModelScope.launch {
            try {
                val result = dispatcherHolder.getTvMainTabs()
                chipGroupItems.value = result.toMutableList()
                loadStatus.value = successStatus(3, false)
                getContentItem(0)
            } catch (e: Exception) {
                loadStatus.value = failureStatus(3)
            }
        }
    }

    fun getContentItem(offset: Int) {
        // Cancel any earlier request so only the latest offset is loaded; loading status is set
        // before the new request starts.
        contentJob?.cancel()
        // Setting LOADING before launching blocks shouldLoadMore and shows the footer while the
        // request runs.
        loadStatus.value = LoadDataStatusModel(loadDataStatus = LoadDataStatus.LOADING)
        contentJob = viewModelScope.launch {
            try {
                val list = dispatcherHolder.getContentItem(offset, PAGE_SIZE)
                // Pages are appended to the existing list, never replacing it; an empty page adds
                // nothing and keeps the old offset.
                if (list.isNotEmpty()) {
                    currentOffset.emit(offset)
                    val newItems = contentItems.value.toMutableList()
                    newItems.addAll(list)
                    contentItems.emit(newItems)
                }
                // hasMore is true only for an exactly full page: 20 items gives true, 13 gives
                // false.
                loadStatus.emit(successStatus(2, list.size == PAGE_SIZE))
                // Look for a new TV video only once, on the first page.
                if (!hasNewVideoChecked && offset == 0) {
                    hasNewVideoChecked = true
                    // A date that fails to parse gives null here, so no red dot is shown.
                    newTvVideo = try { checkNewTvVideo(list) } catch (e: Exception) { null }
                    hasNewTvVideo = newTvVideo?.hasRedDot ?: false
                    newTvVideoVisible.emit(hasNewTvVideo)
                }
            } catch (e: Exception) {
                loadStatus.emit(failureStatus(2))
            }
        }
    }

    // Saving the shown date makes later checks compare against it. Clearing newTvVideo makes a
    // second call leave the preference alone.
    fun hideHasNewTvVideoRedDot() {
        newTvVideo?.let {
            preferences.latestTvTime = it.date
        }
        newTvVideo = null
        viewModelScope.launch {
            newTvVideoVisible.emit(false)
        }
    }

    private fun initTracking() {
        viewModelScope.launch {
            initTrackingFlow.collect { analyticsTracker.logEvent("video_listing_category_click", it.params) }
        }
        viewModelScope.launch {
            secondTrackingFlow.collect { analyticsTracker.logEvent("video_listing_item_impression", it.params) }
        }
        viewModelScope.launch {
            thirdTrackingFlow.collect { analyticsTracker.logEvent("video_listing_item_click", it.params) }
        }
        // A refresh shows the swipe widget's spinner until its page has come back.
        viewModelScope.launch {
            refreshFlow.collect {
                // The current state object is changed in place rather than replaced, so
                // refreshState itself emits no new value.
                refreshStateFlow.value.setRefreshing(true)
                refreshStateFlow.value.isLoading = true
            }
        }
        viewModelScope.launch {
            refreshDoneFlow.collect {
                refreshStateFlow.value.setRefreshing(false)
                refreshStateFlow.value.isLoading = false
            }
        }
    }

    override fun loadMore() {
        viewModelScope.launch {
            loadMoreFlow.emit(Unit)
        }
    }

    fun onClickCardItem(cardDataProtocol: CardContent) {
        viewModelScope.launch {
            clickCardFlow.emit(cardDataProtocol)
        }
    }

    override fun onClickReelItem(cardDataProtocol: CardContent) {
        viewModelScope.launch {
            clickReelFlow.emit(cardDataProtocol)
        }
    }

    override fun onClickTagItem(cardDataProtocol: CardContent) {
        viewModelScope.launch {
            clickTagFlow.emit(cardDataProtocol)
        }
    }

    fun onClickTab(chipData: TVItem) {
        viewModelScope.launch {
            // A tap on the all-categories chip emits nothing.
            if (chipData != ALL_CATEGORY) {
                clickTabFlow.emit(chipData)
            }
        }
    }

    fun onVideoListingCategoryClick(chipData: TVItem, index: Int) {
        viewModelScope.launch {
            // The position is logged one-based: index 0 is sent as 1.
            listingFlow.emit(VideoListingCategoryClickEvent((chipData as TvMainTabData).name, index + 1))
        }
    }

    fun onVideoListingItemClick(index: Int, cardDataProtocol: CardContent) {
        viewModelScope.launch {
            // Unlike the category event, the item index is passed as given.
            listingClickFlow.emit(VideoListingClickEvent(index, cardDataProtocol.id, "/video"))
        }
    }

    fun onVideoListingItemImpression(index: Int, cardDataProtocol: CardContent) {
        viewModelScope.launch {
            listingImpressionFlow.emit(VideoListingImpressionEvent(index, cardDataProtocol.id, "/video"))
        }
    }

    // Refresh replaces the list with the fetched page instead of appending, and it leaves
    // loadStatus and contentJob untouched. refreshDoneFlow is emitted after the catch, so the
    // spinner stops even when the fetch fails.
    fun pullToRefresh(offset: Int) {
        viewModelScope.launch {
            refreshFlow.emit(Unit)
            try {
                val list = dispatcherHolder.getContentItem(offset, PAGE_SIZE)
                if (list.isNotEmpty()) {
                    currentOffset.emit(offset)
                    contentItems.emit(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            refreshDoneFlow.emit(Unit)
        }
    }

    // Finds the video with the latest origPublishTime and compares it with the stored
    // latestTvTime. A missing stored time means a red dot. If the stored time is older, there is a
    // dot; if it is equal or newer, there is none. An empty list gives no dot and an empty date.
    private fun checkNewTvVideo(items: List<TVVideoItem>): NewTvVideo {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val lastTvVideo = if (items.size > 1) {
            var maxTvVideo = items[0]
            // A parse failure in this loop escapes to the caller, which treats it as no new video.
            var maxData = sdf.parse(maxTvVideo.origPublishTime)
            for (i in 1 until items.size) {
                val currentTvVideo = items[i]
                val currentData = sdf.parse(currentTvVideo.origPublishTime)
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
            val hasRedDot = preferences.latestTvTime
            if (null == hasRedDot) {
                return NewTvVideo(true, lastTvVideo.origPublishTime)
            } else {
                try {
                    val hasTime = sdf.parse(hasRedDot)
                    val lastTime = sdf.parse(lastTvVideo.origPublishTime)
                    // If either parse returns null, control falls through to the no-dot result
                    // below.
                    if (hasTime != null && lastTime != null)
                        return NewTvVideo(lastTime > hasTime, lastTvVideo.origPublishTime)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        return NewTvVideo(false, "")
    }
}
