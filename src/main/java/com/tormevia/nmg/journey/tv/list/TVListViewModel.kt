package com.tormevia.nmg.journey.tv.list

import androidx.appcompat.widget.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.TVDetailNavigationState
import com.facebook.applinks.IncludeLayoutMap
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState
import com.tormevia.nmg.journey.tv.detail.TVDetailFlowCollector
import com.tormevia.nmg.utils.CoroutineContextProvider
import com.tormevia.nmg.viewmodel.BaseViewModel
import jj.DispatcherContextSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lj.CoroutineContextSource
import qf.ListingItem

class TVListViewModel(
    val repository: ListRepository,
    categoryId: String?,
    sectionTitle: String?
) : BaseViewModel(0) {

    val contexts: CoroutineContextProvider = IncludeLayoutMap(0.toByte(), 13)
    val tracker: AnalyticsTracker = AnalyticsTracker.instance

    /**
     * Starts empty, so collectors see an empty list before the first load.
     */
    val itemsFlow = MutableStateFlow<List<ListingItem>>(emptyList())
    /**
     * These shared flows have no replay, so events emitted before a collector subscribes are lost.
     */
    val refreshEvents = MutableSharedFlow<Unit>()
    val pageEvents = MutableSharedFlow<Int>()
    val pageState = MutableStateFlow(0)
    /**
     * Seeded from constructor arguments. Tracking is skipped while either this or titleFlow stays
     * null.
     */
    val categoryIdFlow = MutableStateFlow(categoryId)
    val titleFlow = MutableStateFlow(sectionTitle)
    /**
     * Aliases of the same flow objects, not copies, so writes through either name are seen by
     * both.
     */
    val titleState = titleFlow
    val clickEvents = MutableSharedFlow<ListingItem>()
    val refreshState = MutableStateFlow(SmartSwipeRefreshState())
    val swipeState = refreshState
    val impressionEvents = MutableSharedFlow<ListingItem>()
    val impressionFlow = TVDetailFlowCollector(impressionEvents, 2)
    val detailEvents = MutableSharedFlow<Any>()
    val navigationFlow = TVDetailNavigationState(TVDetailFlowCollector(detailEvents, 3), 6)

    init {
        MutableSharedFlow<Any>()
    }

    val toastEvents = MutableSharedFlow<String>()
    val errorEvents = MutableSharedFlow<Throwable>()

    /**
     * Tracking coroutines run on the provider's contextSource, and refresh and paging run on its
     * dispatcherSource. All of them are cancelled with viewModelScope.
     */
    init {
        // Tracking work runs on the provider's first context, list work on its second.
        val trackingContext = (contexts as IncludeLayoutMap).contextSource as CoroutineContextSource
        viewModelScope.launch(trackingContext) {
            trackListingImpressions(this@TVListViewModel)
        }
        viewModelScope.launch(trackingContext) {
            trackListingClicks(this@TVListViewModel)
        }
        viewModelScope.launch(trackingContext) {
            bindTracker(this@TVListViewModel)
        }
        val mainContext = (contexts as IncludeLayoutMap).dispatcherSource as DispatcherContextSource
        viewModelScope.launch(mainContext) {
            observeRefreshEvents(this@TVListViewModel)
        }
        viewModelScope.launch(mainContext) {
            observePageEvents(this@TVListViewModel)
        }
    }

    override fun contextProvider(): CoroutineContextProvider {
        return contexts
    }
}
