/*
 * Keeps a paged list of home-tab rows and reports how users see and click them. loadDatas,
 * loadMoreDatas and refreshData all run loadNextPage through launchRequest. It asks the subclass's
 * loadPage for the next offset, appends the rows to loadedItems and emits each page on newsItems,
 * sending server errors to errorCode. A generation counter, raised by each refresh, makes a page
 * that lands after a refresh get dropped. Clicks pass through clickEvents to a collector started
 * in init, which reports the row's position along with the page set by updatePageViewUrl;
 * impression reports cover each NewsData row once.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.RankingWidgetDTO
import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.interfaces.ImpressionEventLayoutMode
import com.tormevia.nmg.model.impressionable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseHomeTabViewModel(
    private val repository: MapCampaignApiService = RepositoryImp(),
    preferences: AppPreferences = NmgApplication.instance!!.appPreferences(),
    private val trackable: TrackingManager = TrackingManager.instance,
    private val lotameHelper: LotameHelper = LotameHelper.instance
) : BaseViewModel() {

    /**
     * True while loadNextPage runs; it is the guard that keeps two page loads from overlapping,
     * and each change also recomputes filteredData.
     */
    val loadingState = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)

    /** Each loaded page's rows, in order; a refresh starts again from the first page. */
    val newsItems = MutableSharedFlow<List<Any>>()
    /** The server's error code, or "network" when the page could not be fetched. */
    val errorCode = MutableSharedFlow<String>()
    /** The ranking widget that came with the first page. */
    val rankingWidget = MutableStateFlow<RankingWidgetDTO?>(null)
    var tabIndex = 0
    /**
     * Sent as the first loadPage argument on every page fetch.
     */
    var categoryId = 0
    /**
     * Called after each load that is still current ends, whether it succeeded, failed or threw;
     * loadData replaces it.
     */
    private var onLoaded: (() -> Unit)? = null
    private var pageView: ShareableItem? = null
    /**
     * Every row from every page since the last refresh; the filtered view, click positions and
     * impression checks all read it.
     */
    private val loadedItems = ArrayList<Any>()

    /**
     * Pages loaded so far; the next offset is pageNumber * pageSize, e.g. 2 pages of 20 give
     * offset 40.
     */
    private var pageNumber = 0
    private var pageSize = 0
    private var totalCount = 0
    /**
     * True until a page comes back without an error code; while true, the total-count check is
     * skipped and the next page fixes pageSize and the ranking widget.
     */
    private var firstLoad = true
    /**
     * Captured at the start of each load and raised by refresh, so a load that started before a
     * refresh knows its result is stale.
     */
    private var loadGeneration = 0

    /**
     * The same flow object as newsItems, not a copy.
     */
    internal val articleListState = newsItems
    val articleList = articleListState

    private var categoryName: String? = null
    private var carouselCount = 0
    private var clickedPosition = 0
    private var impressionCount = 0

    private var pageViewUrl: String? = null

    private val clickEvents = MutableSharedFlow<Any?>()
    private val filterState = MutableStateFlow<String?>(null)

    /**
     * Recomputed whenever loadingState or filterState changes: loadedItems minus NewsData rows
     * whose type equals the filter, or equals "ad" when the filter is null.
     */
    private val filteredData = combine(
        loadingState,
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
    internal val carouselCounter = carouselState

    /**
     * Passes filteredData through unchanged; the click tracker takes its current value as the list
     * in which to find a row's position.
     */
    val carouselFlow = combine(
        filterState,
        filteredData,
        ::trackArticleListingItemClickFilterAction
    )

    init {
        // Collects clicks on Main for the life of viewModelScope; clickEvents keeps no replay, so
        // a click emitted before this collector subscribes is not tracked.
        viewModelScope.launch(Dispatchers.Main, block = bindTrackingAction(this))
    }

    /**
     * Fetches one page; loadNextPage casts the result to ResponseData, so implementations must
     * return one.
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

    fun getCarouselData(item: Any?) {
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
        launchRequest(loadDatasAction(this))
    }

    fun loadMoreDatas() {
        launchRequest(loadMoreDatasAction(this))
    }

    fun refreshData() {
        launchRequest(refreshDataAction(this))
    }

    fun updateCarouselCount(caerouselItem: List<*>) {
        launchTask(
            updateCarouselCountAction(
                this,
                caerouselItem,
            )
        )
    }

    fun loadData(onLoaded: () -> Unit) {
        this.onLoaded = onLoaded
        loadDatas()
    }

    fun refresh() = refreshData()

    /** Hands the first tab's carousel banners to the callback, which tells whether the tab shows them. */
    fun checkCarouselBanner(callback: (Any?) -> Any?) = launchTask {
        // The repository must be a RepositoryImp here, or the cast throws.
        callback((repository as RepositoryImp).getCarouselData(1, null))
    }

    /** Asks which widgets head the first tab: (has digital cover, has carousel). */
    fun requestTopWidgets(callback: (Any, Any) -> Any?) = launchTask {
        val repository = repository as RepositoryImp
        // A failed or throwing cover request counts as no cover; the carousel request on the next
        // line is not guarded this way.
        val cover = runCatching { repository.getDigitalCover().status == 1 }.getOrDefault(false)
        // The second value is true only when the carousel result is a non-empty list.
        callback(cover, !(repository.getCarouselData(1, null) as? List<*>).isNullOrEmpty())
    }

    /**
     * A StateFlow never completes, so this suspends until cancelled; the collector gets the
     * current widget first, then each change.
     */
    suspend fun loadRankWidget(collector: FlowCollector<RankingWidgetDTO?>): Nothing = rankingWidget.collect(collector)

    /**
     * Loads the page after the rows already loaded (offset paging; the server picks the page
     * size), unless one is loading or all are in. A failed fetch goes to launchRequest's error
     * stream, which the page shows.
     */
    private suspend fun loadNextPage() {
        // Example: with pageSize 20, 2 pages loaded and totalCount 35, offset 40 >= 35, so nothing
        // more loads.
        if (loadingState.value || (!firstLoad && pageNumber * pageSize >= totalCount)) return
        val generation = loadGeneration
        loadingState.value = true
        try {
            val response = withContext(Dispatchers.IO) {
                loadPage(categoryId, pageNumber * pageSize, null, 0, 0, 0, null, null)
            } as ResponseData<*>
            // A refresh has happened since this load began; its rows are thrown away, and finally
            // leaves loadingState and onLoaded to the newer load.
            if (generation != loadGeneration) return
            val code = response.error.code
            // On an error code the paging state is left unchanged, so the next call asks for the
            // same offset again.
            if (!code.isNullOrEmpty()) {
                errorCode.emit(code)
                return
            }
            // Data that is not a list counts as an empty page; null rows are dropped.
            val list = (response.data as? List<*>).orEmpty().filterNotNull()
            if (firstLoad) {
                // The first page's row count becomes the page size for every later offset.
                pageSize = list.size
                rankingWidget.value = response.widgets?.rankingWidget
            }
            firstLoad = false
            totalCount = response.meta.total_count
            pageNumber++
            loadedItems.addAll(list)
            newsItems.emit(list)
        } finally {
            // Runs after errors and exceptions too, so loadingState is cleared and onLoaded fires
            // unless the load went stale.
            if (generation == loadGeneration) {
                loadingState.value = false
                onLoaded?.invoke()
            }
        }
    }

    /**
     * The loading flag is ignored; it only makes the result recompute when a load starts or ends.
     */
    private fun filteredDataAction(loading: Boolean, filter: String?): List<Any> =
        loadedItems.filter { it !is NewsData || it.type != (filter ?: "ad") }

    private fun trackArticleListingItemClickFilterAction(filter: String?, data: List<Any>) = data

    private fun trackArticleListingItemClickAction(item: Any?, data: List<Any>) {
        val page = pageView ?: return
        // Reports a 1-based position in the current filtered list; a row not found there reports
        // 0, and rows that are not NewsData, or clicks made before a page view is set, report
        // nothing.
        if (item is NewsData) trackable.trackArticleListingItemClick(data.indexOf(item) + 1, page, item.title)
    }

    private fun bindTrackingAction(vm: BaseHomeTabViewModel): suspend CoroutineScope.() -> Unit = {
        vm.clickEvents.collect { vm.trackArticleListingItemClickAction(it, vm.carouselFlow.first()) }
    }

    private fun updateCategoryAction(vm: BaseHomeTabViewModel, category: String): suspend CoroutineScope.() -> Unit = {
        vm.categoryName = category
        lotameHelper.trackAppCategory(category)
    }

    private fun updateClickedItemAction(vm: BaseHomeTabViewModel, item: Any?): suspend CoroutineScope.() -> Unit = {
        vm.clickedPosition = vm.loadedItems.indexOf(item)
        vm.clickEvents.emit(item)
    }

    private fun updatePageViewUrlAction(vm: BaseHomeTabViewModel, pageView: ShareableItem): suspend CoroutineScope.() -> Unit = {
        vm.pageView = pageView
        vm.pageViewUrl = pageView.getScreenPath()
        vm.pageUrlState.value = pageView.getScreenPath()
        vm.pageViewEvents.emit(pageView)
    }

    /**
     * The item reaches the repository only when it is a String; a non-list result counts as zero
     * carousel items.
     */
    private fun getCarouselDataAction(vm: BaseHomeTabViewModel, id: Int, item: Any?): suspend CoroutineScope.() -> Unit = {
        val list = (repository as RepositoryImp).getCarouselData(id, item as? String) as? List<*>
        vm.updateCarouselCount(list.orEmpty())
    }

    /** Reports the news rows not yet reported, with their place in the list. */
    private fun impressionArticleAction(vm: BaseHomeTabViewModel, list: ArrayList<*>?): suspend CoroutineScope.() -> Unit = {
        val items = list.orEmpty().mapIndexedNotNull { index, item ->
            (item as? NewsData)?.takeIf { !it.isTracked }?.also { it.track() }
                ?.impressionable(index + 1, ImpressionEventLayoutMode.list)
        }
        vm.impressionCount += items.size
        if (items.isNotEmpty()) trackable.trackImpressionItems(items)
    }

    /**
     * Copies loadedItems so the IO coroutine walks a snapshot while pages may still be appended;
     * rows already marked tracked are skipped, so repeated checks report only new rows.
     */
    private fun impressionCheckAction(vm: BaseHomeTabViewModel): suspend CoroutineScope.() -> Unit =
        impressionArticleAction(vm, ArrayList(vm.loadedItems))

    private fun loadDatasAction(vm: BaseHomeTabViewModel): suspend CoroutineScope.() -> Unit = { vm.loadNextPage() }

    private fun loadMoreDatasAction(vm: BaseHomeTabViewModel): suspend CoroutineScope.() -> Unit = { vm.loadNextPage() }

    /**
     * Raises the generation so an in-flight load is dropped, and clears loadingState so the guard
     * in loadNextPage lets the first page load at once; totalCount is kept but ignored while
     * firstLoad is true.
     */
    private fun refreshDataAction(vm: BaseHomeTabViewModel): suspend CoroutineScope.() -> Unit = {
        vm.loadGeneration++
        vm.loadingState.value = false
        vm.pageNumber = 0
        vm.firstLoad = true
        vm.loadedItems.clear()
        vm.loadNextPage()
    }

    /**
     * Only the item count is kept.
     */
    private fun updateCarouselCountAction(vm: BaseHomeTabViewModel, items: List<*>): suspend CoroutineScope.() -> Unit = {
        vm.carouselCount = items.size
    }
}
