package com.tormevia.nmg.viewmodel

import androidx.appcompat.widget.g4_2
import androidx.lifecycle.asFlow
import androidx.lifecycle.t0_2
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.fragment.CaerouselItem
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.LotameTracker
import com.tormevia.nmg.utils.Preferences
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.utils.withLatestFromFlow
import container.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import model.FeatureImageItem

/**
 * Defaults pull the repository, preferences and trackers from shared singletons, so subclasses
 * built without arguments share app-wide state.
 */
abstract class BaseHomeTabViewModel(
    private val repository: MapCampaignApiService = RepositoryImp(),
    preferences: Preferences = AppContainer.getInstance().getPreferences(),
    private val trackable: g4_2 = g4_2.i,
    private val lotameHelper: LotameTracker = LotameHelper.instance
) : BaseViewModel() {

    val loadingState = t0_2<Any?>()
    val isLoading = MutableStateFlow(false)

    /**
     * Paging counters are plain vars written from coroutines on IO and from launchTask, with no
     * locking around them.
     */
    private var pageNumber = 0
    private var pageSize = 0
    private var totalCount = 0
    private var firstLoad = true

    internal val articleListState = MutableSharedFlow<PageResult<ShareableItem>>()
    val articleList = articleListState

    private var categoryName: String? = null
    private var carouselCount = 0
    private var clickedPosition = 0
    private var impressionCount = 0

    private var pageViewUrl: String? = null

    private val clickEvents = MutableSharedFlow<Any?>()
    private val filterState = MutableStateFlow<String?>(null)

    /**
     * Re-filters the loaded data whenever either the loading state or the filter changes; the null
     * filter emits alongside the first loading value.
     */
    private val filteredData = combine(
        bz.oron.rxlivedata.d_2.b(loadingState).asFlow(),
        filterState,
        ::filteredDataAction
    )

    // never read
    private val unusedFlag = MutableStateFlow(false)

    private val impressionEvents = MutableSharedFlow<Pair<Int, List<ShareableItem>>>()
    val impressions = impressionEvents

    private val pageViewEvents = MutableSharedFlow<ShareableItem>()
    val pageViews = pageViewEvents

    private val pageUrlState = MutableStateFlow("")
    val pageUrls = pageUrlState

    private val carouselState = MutableStateFlow<ShareableItem?>(null)
    internal val carouselCounter = StateFlowWrapper(carouselState, 0)

    /**
     * Click events take the latest filter and filtered data at click time; clicks made before
     * either source has emitted are not paired with data.
     */
    val carouselFlow = androidx.navigation.compose.k_2(
        FlowWrapper(
            clickEvents.withLatestFromFlow(
                combine(
                    filterState,
                    filteredData,
                    ::trackArticleListingItemClickFilterAction
                ),
                ::trackArticleListingItemClickAction
            ),
            0
        ),
        1
    )

    /**
     * Tracking is bound on Main at construction, before any subclass body runs, so the action must
     * not depend on subclass fields.
     */
    init {
        viewModelScope.launch(Dispatchers.Main, block = bindTrackingAction(this))
    }

    /**
     * Subclasses return their own result type; the pager receives it as Any? and must interpret
     * it.
     */
    abstract suspend fun loadPage(
        pageNumber: Int,
        pageSize: Int,
        category: String?,
        carouselStartIndex: Int,
        carouselColumnCount: Int,
        defaultImageRes: Int,
        refFilterUrl: String?,
        refFilterText: String?
    ): Any?

    fun updateCategory(category: String) {
        // Category updates run on IO, unlike the paging calls that go through launchTask.
        viewModelScope.launch(
            Dispatchers.IO,
            block = updateCategoryAction(this, category)
        )
    }

    fun updateClickedItem(item: Any?) {
        launchTask(updateClickedItemAction(this, item))
    }

    fun updatePageViewUrl(pageView: ShareableItem) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = updatePageViewUrlAction(this, pageView)
        )
    }

    fun checkFeatureImageAvailable(item: FeatureImageItem?) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = checkFeatureImageAvailableAction(this, item)
        )
    }

    fun getCarouselData(item: CaerouselItem?) {
        // The 1 passed here is fixed for every carousel request.
        launchTask(
            getCarouselDataAction(
                this,
                1,
                item,
            )
        )
    }

    fun impressionArticle(list: ArrayList<*>?) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = impressionArticleAction(this, list)
        )
    }

    fun impressionCheck() {
        viewModelScope.launch(
            Dispatchers.IO,
            block = impressionCheckAction(this)
        )
    }

    fun loadDatas() {
        launchTask(loadDatasAction(this))
    }

    fun loadMoreDatas() {
        launchTask(loadMoreDatasAction(this))
    }

    fun refreshData() {
        launchTask(refreshDataAction(this))
    }

    fun updateCarouselCount(caerouselItem: List<*>) {
        launchTask(
            updateCarouselCountAction(
                this,
                caerouselItem,
            )
        )
    }
}
