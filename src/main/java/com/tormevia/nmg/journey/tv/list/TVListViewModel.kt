/*
 * View model for a paged TV listing that holds the items, a page counter, the category id, the
 * title, the refresh state and several event streams. Construction starts five coroutines in
 * viewModelScope. Three run trackListingImpressions, trackListingClicks and bindTracker on the
 * provider's default context. Two observe refresh and page events on its other context. Each
 * public action launches a separate loader or emitter object that is given this view model, so the
 * flows here are the shared state those helpers and the item callbacks work from.
 */
package com.tormevia.nmg.journey.tv.list

import app.tracking.VideoListingClickEvent
import androidx.lifecycle.viewModelScope
import app.tracking.VideoListingImpressionEvent
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.card.ListingItem

class TVListViewModel(
    val repository: ListRepository,
    categoryId: String?,
    sectionTitle: String?
) : BaseViewModel(0) {

    val contexts: AdConfigProvider = DispatcherProviderImpl()
    @JvmField
    val tracker: TrackingManager = TrackingManager.instance

    val itemsFlow = MutableStateFlow<List<ListingItem>>(emptyList())
    val refreshEvents = MutableSharedFlow<Unit>()
    val pageEvents = MutableSharedFlow<ListingItem>()
    val pageState = MutableStateFlow(0)
    /**
     * Seeded from the constructor arguments; ItemActionFunction skips tracking while either this
     * or titleFlow is null.
     */
    val categoryIdFlow = MutableStateFlow(categoryId)
    val titleFlow = MutableStateFlow(sectionTitle)
    /**
     * This is the same flow object as titleFlow, so writes through either name are seen by both.
     */
    val titleState = titleFlow
    val clickEvents = MutableSharedFlow<Unit>()
    @JvmField
    val refreshState = MutableStateFlow(SmartSwipeRefreshState())
    val swipeState = refreshState
    val impressionEvents = MutableSharedFlow<Unit>()
    val impressionFlow = impressionEvents
    val detailEvents = MutableSharedFlow<Any>()
    val navigationFlow = detailEvents

    init {
        MutableSharedFlow<Any>()
    }

    val toastEvents = MutableSharedFlow<VideoListingImpressionEvent>()
    val errorEvents = MutableSharedFlow<VideoListingClickEvent>()

    init {
        // Tracking work runs on the provider's first context, list work on its second.
        val trackingContext = contexts.getDefault()
        // Each launch is a separate coroutine tied to viewModelScope, so all five end when the
        // view model is cleared.
        viewModelScope.launch(trackingContext) {
            trackListingImpressions(this@TVListViewModel)
        }
        viewModelScope.launch(trackingContext) {
            trackListingClicks(this@TVListViewModel)
        }
        viewModelScope.launch(trackingContext) {
            bindTracker(this@TVListViewModel)
        }
        val mainContext = contexts.getRemoteConfig()
        viewModelScope.launch(mainContext) {
            observeRefreshEvents(this@TVListViewModel)
        }
        viewModelScope.launch(mainContext) {
            observePageEvents(this@TVListViewModel)
        }
    }

    /**
     * Gives ItemActionFunction access to launchTask, which it uses to call onClickListItem.
     */
    fun runTask(block: suspend CoroutineScope.() -> Unit) = launchTask(block)

    /** The first page of the tag's videos. */
    fun getContentItem() = launch { TVListViewModelContentItemLoader(this@TVListViewModel).run() }

    /** The next page, after those shown. */
    fun getContentItemMore() = launch { TVListViewModelContentItemMoreLoader(this@TVListViewModel).run() }

    /**
     * Like the loaders above, this hands this view model to a helper object and runs it in a new
     * coroutine.
     */
    fun pullToRefresh() = launch { TVListViewModelPullToRefresh(this@TVListViewModel).run() }

    fun onClickBack() = launch { TVListViewModelBackEmitter(this@TVListViewModel).run() }

    fun trackScreenView() = launch { TVListViewModelTrackScreenView(this@TVListViewModel).run() }

    fun contextProvider(): AdConfigProvider {
        return contexts
    }
}
