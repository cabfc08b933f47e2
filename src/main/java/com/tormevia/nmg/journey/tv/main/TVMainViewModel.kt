package com.tormevia.nmg.journey.tv.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.k_2
import app.card.CardContent
import app.card.ListingItem
import app.status.failureStatus
import app.status.successStatus
import app.tracking.VideoListingCategoryClickEvent
import app.tracking.VideoListingClickEvent
import app.tracking.VideoListingImpressionEvent
import app.tvmain.TVItem
import app.tvmain.TvMainTabData
import app.tvmain.TvMainTabData.Companion.ALL_CATEGORY
import app.video.NewTvVideoState
import com.tormevia.nmg.journey.tv.detail.TVDetailFlowCollector
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

private const val PAGE_SIZE = 20

internal class TVMainViewModel(
    private val this_bannerFlow: TVDetailFlowCollector,
    private val pagingFlowCollector: k_2,
) : ViewModel() {

    private var dispatcherHolder: TVMainRepositoryImplementation = TVMainRepositoryImplementation()

    private val tabs = MutableStateFlow<List<TVItem>>(emptyList())

    private val contentItems = MutableStateFlow<List<ListingItem>>(emptyList())

    private val loadStatus = MutableStateFlow<LoadDataStatusModel>(successStatus(2, false))

    private val currentOffset = MutableStateFlow(0)

    private val showItems = MutableStateFlow(true)

    private var hasNewVideoChecked = false

    private var newTvVideo: NewTvVideoState? = null

    private val newTvVideoVisible = MutableSharedFlow<Boolean>()

    /**
     * These shared flows have no replay or buffer, so an emit with no active collector drops the
     * event.
     */
    private val loadMoreFlow = MutableSharedFlow<Unit>()
    private val clickCardFlow = MutableSharedFlow<CardContent>()
    private val clickReelFlow = MutableSharedFlow<CardContent>()
    private val clickTagFlow = MutableSharedFlow<CardContent>()
    private val clickTabFlow = MutableSharedFlow<TVItem>()

    private val listingFlow = MutableSharedFlow<VideoListingCategoryClickEvent>()
    private val listingClickFlow = MutableSharedFlow<VideoListingClickEvent>()
    private val listingImpressionFlow = MutableSharedFlow<VideoListingImpressionEvent>()

    private val initTrackingFlow: Flow<VideoListingCategoryClickEvent> = listingFlow
    private val secondTrackingFlow: Flow<VideoListingImpressionEvent> = listingImpressionFlow
    private val thirdTrackingFlow: Flow<VideoListingClickEvent> = listingClickFlow

    private val refreshFlow = MutableSharedFlow<Unit>()
    private val refreshDoneFlow = MutableSharedFlow<Unit>()

    // The load status row is appended as the list footer when it is visible.
    val items = combine(showItems, contentItems, loadStatus) { visible, list, status ->
        if (!visible) {
            // Hiding drops the status footer too.
            emptyList()
        } else {
            val result = list.toMutableList()
            if (status.isVisible) {
                result.add(status)
            }
            result
        }
    }

    /**
     * combine emits nothing until loadMore() fires once; after that every loadStatus or
     * currentOffset change re-emits the pair as well.
     */
    val shouldLoadMore = loadMoreFlow.combine(
        combine(loadStatus, currentOffset) { status, offset -> Pair(status, offset) }
    ) { _, statusAndOffset -> statusAndOffset }

    init {
        viewModelScope.launch {
            this_bannerFlow.collect { }
        }
        viewModelScope.launch {
            pagingFlowCollector.collect { }
        }
        initTracking()
    }

    fun getTabs() {
        viewModelScope.launch {
            try {
                val result = dispatcherHolder.getTabs()
                tabs.value = result.toMutableList()
                loadStatus.value = successStatus(3, false)
                // The first page is only requested after tabs load; a tab failure leaves the list
                // empty.
                getContentItem(0)
            } catch (e: Exception) {
                loadStatus.value = failureStatus(3)
            }
        }
    }

    fun getContentItem(offset: Int) {
        viewModelScope.launch {
            try {
                val list = dispatcherHolder.getContentItem(offset, PAGE_SIZE)
                if (list.isNotEmpty()) {
                    // The offset only advances on a non-empty page, so an empty page leaves the
                    // previous offset and items in place.
                    currentOffset.emit(offset)
                    // Pages are appended to the existing list and never cleared here, so reloading
                    // offset 0 adds its items again.
                    val newItems = contentItems.value.toMutableList()
                    newItems.addAll(list)
                    contentItems.emit(newItems)
                }
                // The flag is true only when a full page came back: 20 of 20 means more may
                // follow, while 13 of 20 ends paging.
                loadStatus.emit(successStatus(2, list.size == PAGE_SIZE))
                // Look for a new TV video only once, on the first page.
                if (!hasNewVideoChecked && offset == 0) {
                    hasNewVideoChecked = true
                    newTvVideo = findNewTvVideo(list)
                    newTvVideoVisible.emit(newTvVideo?.hasNew ?: false)
                }
            } catch (e: Exception) {
                loadStatus.emit(failureStatus(2))
            }
        }
    }

    private fun findNewTvVideo(list: List<ListingItem>): NewTvVideoState? =
        list.filterIsInstance<NewTvVideoState>().firstOrNull()

    fun hideHasNewTvVideoRedDot() {
        viewModelScope.launch {
            newTvVideoVisible.emit(false)
        }
    }

    private fun initTracking() {
        viewModelScope.launch {
            initTrackingFlow.collect { }
        }
        viewModelScope.launch {
            secondTrackingFlow.collect { }
        }
        viewModelScope.launch {
            thirdTrackingFlow.collect { }
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            loadMoreFlow.emit(Unit)
        }
    }

    fun onClickCardItem(cardDataProtocol: CardContent) {
        viewModelScope.launch {
            clickCardFlow.emit(cardDataProtocol)
        }
    }

    fun onClickReelItem(cardDataProtocol: CardContent) {
        viewModelScope.launch {
            clickReelFlow.emit(cardDataProtocol)
        }
    }

    fun onClickTagItem(cardDataProtocol: CardContent) {
        viewModelScope.launch {
            clickTagFlow.emit(cardDataProtocol)
        }
    }

    fun onClickTab(chipData: TVItem) {
        viewModelScope.launch {
            // Taps on the all-category tab are not forwarded.
            if (chipData != ALL_CATEGORY) {
                clickTabFlow.emit(chipData)
            }
        }
    }

    fun onVideoListingCategoryClick(chipData: TVItem, index: Int) {
        viewModelScope.launch {
            // The tracked position is 1-based (index 0 is sent as 1), and the tab must be a
            // TvMainTabData or the cast throws.
            listingFlow.emit(VideoListingCategoryClickEvent((chipData as TvMainTabData).title, index + 1))
        }
    }

    fun onVideoListingItemClick(index: Int, cardDataProtocol: CardContent) {
        viewModelScope.launch {
            // The index is sent unchanged here, unlike the category click.
            listingClickFlow.emit(VideoListingClickEvent(index, cardDataProtocol.id, "/video"))
        }
    }

    fun onVideoListingItemImpression(index: Int, cardDataProtocol: CardContent) {
        viewModelScope.launch {
            listingImpressionFlow.emit(VideoListingImpressionEvent(index, cardDataProtocol.id, "/video"))
        }
    }

    fun pullToRefresh(offset: Int) {
        viewModelScope.launch {
            refreshFlow.emit(Unit)
            val list = dispatcherHolder.getContentItem(offset, PAGE_SIZE)
            if (list.isNotEmpty()) {
                currentOffset.emit(offset)
                // Refresh replaces the list instead of appending; an empty result keeps the old
                // items.
                contentItems.emit(list)
            }
            // This is emitted even when nothing changed.
            refreshDoneFlow.emit(Unit)
        }
    }
}
