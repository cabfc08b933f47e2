/*
 * Holds the state of a campaign map screen as private state and shared flows, and wires some of
 * them together so that calls from the UI turn into state changes. Entry points such as
 * onClusterItemClick, onMapReady or the offset updaters only emit into a private shared flow from
 * a launched coroutine. Collectors started in initTracking then copy those emissions into state
 * flows or re-emit them on the public flows the screen observes. Selecting a restaurant in
 * showCategoryListItemDetail updates selection and view modes, pushes the Detail sheet and fetches
 * the item's detail, publishing a pin that ends up in selectedPin. clusterItems and
 * onCreateCameraBounds build derived flows on demand from this shared state instead of storing
 * results.
 */
package com.tormevia.nmg.journey.map.core

import androidx.appcompat.widget.g4_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import clustering.MapCluster
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.CameraPositionState
import com.quatavia.mobile.design.widgets.dining.DiningItem
import com.quatavia.mobile.design.widgets.dining.DiningMarker
import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerViewMode
import com.quatavia.mobile.design.widgets.dining.MapCampaignCategoryListViewMode
import com.quatavia.mobile.design.widgets.dining.MapCampaignPinData
import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantViewMode
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.model.MapCampaignClusterItem
import com.tormevia.nmg.model.MapCampaignDetailDTO
import com.tormevia.nmg.model.toMapCampaignPinData
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.DispatcherProvider
import com.tormevia.nmg.utils.PreferenceStore
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.viewmodel.BaseViewModel
import container.AppContainer
import dispatchers.DispatcherProviderImpl
import helpers.ArrayHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MapCoreViewModel : BaseViewModel() {

    private val campaignService: MapCampaignApiService = RepositoryImp()
    private val preferences: PreferenceStore = AppContainer.getInstance().getPreferences()
    private val analyticsTracker: g4_2 = g4_2.i
    /**
     * Kept in a field so dispatchers() hands back the same instance on every call.
     */
    private val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()

    init {
        ArrayHelper.of(
            arrayOf(
                LatLng(22.2434042, 114.2095258),
                LatLng(22.2704058, 114.1341752),
                LatLng(22.2213164, 114.2047033),
                LatLng(22.2577853, 114.2410107)
            )
        )
    }

    private val mapCoreHelper = MapCoreHelper()

    private val pendingCameraTarget = MutableStateFlow<LatLng?>(null)
    private val cameraEvents = MutableSharedFlow<CameraUpdate>()
    private val mapEvents = MutableSharedFlow<Unit>()
    private val clusterMarkers = MutableStateFlow<Map<String, Marker>>(HashMap())
    private val selectedPin = MutableStateFlow<MapCampaignPinData?>(null)
    private val visibleClusters = MutableStateFlow<List<MapCampaignClusterItem>>(emptyList())
    private val restaurants = MutableStateFlow<List<String>>(emptyList())
    private val cameraBounds = MutableStateFlow<LatLngBounds?>(null)
    private val mapCampaignDetail = MutableStateFlow<MapCampaignDetailDTO?>(null)
    private val bannerOffsetY = MutableStateFlow(0)
    private val categoryOffsetUpdates = MutableSharedFlow<MapCampaignCategoryListViewMode>()
    private val bannerOffsetUpdates = MutableSharedFlow<MapCampaignBannerViewMode>()
    private val scrollTargets = MutableSharedFlow<Int>()
    private val bottomSheetEvents = MutableSharedFlow<MapBottomSheetType>()
    private val searchText = MutableStateFlow("")
    private val trackingEvents = MutableSharedFlow<LatLng>()
    private val cameraPadding = MutableStateFlow<Int?>(null)
    private val clusterTaps = MutableSharedFlow<MapCluster>()
    private val itemTaps = MutableSharedFlow<MapCampaignClusterItem>()
    private val selectedCategory = MutableStateFlow<LatLng?>(null)
    private val bannerEvents = MutableSharedFlow<PinType>()
    private val detailEvents = MutableSharedFlow<MapCampaignPinData>()
    private val detailOffsetUpdates = MutableSharedFlow<MapCampaignRestaurantViewMode>()
    private val pinMarkers = MutableStateFlow<DiningMarker?>(null)
    private val selectedBanner = MutableStateFlow<MapCampaignPinData?>(null)
    private val restaurantEvents = MutableSharedFlow<DiningItem>()
    private val categoryEvents = MutableSharedFlow<List<String>?>()
    /**
     * Starts on Banner and is then overwritten both by the bottomSheetEvents collector and
     * directly by showCategoryListItemDetail.
     */
    private val bottomSheetType = MutableStateFlow(MapBottomSheetType.Banner)
    /**
     * The camera starts centred on DEFAULT_CENTER at zoom 10.
     */
    private val cameraPositionState = MutableStateFlow(
        CameraPositionState(
            CameraPosition.fromLatLngZoom(DEFAULT_CENTER, 10f)
        )
    )
    private val clusterItemList = MutableStateFlow<List<MapCampaignClusterItem>>(emptyList())
    private val restaurantDetail = MutableStateFlow<MapCampaignDetailDTO?>(null)
    /**
     * Read-only view of restaurantDetail, which is filled by the restaurantDetailEvents collector.
     */
    val restaurantDetailState: StateFlow<MapCampaignDetailDTO?> = restaurantDetail
    private val categoryListMarker = MutableStateFlow<DiningMarker?>(null)
    private val restaurantPin = MutableStateFlow<MapCampaignPinData?>(null)
    private val mapItems = MutableStateFlow<List<DiningItem>?>(null)
    /**
     * Starts true and is set false only by the mapPins collector, so it stays true until
     * onMapReady has emitted.
     */
    private val mapLoading = MutableStateFlow(true)
    private val detailInfo = MutableStateFlow<MapCampaignDetailDTO?>(null)
    private val categoryList = MutableStateFlow<List<String>>(emptyList())
    private val clusterSource = MutableStateFlow<List<MapCampaignClusterItem>>(emptyList())
    private val selectedClusterItem = MutableStateFlow<MapCampaignClusterItem?>(null)
    /**
     * A plain list rather than a flow, with index 0 treated as the top: showCategoryListItemDetail
     * inserts at 0 and getCategoryListMarker searches the whole list.
     */
    private val bottomSheetStack: MutableList<MapBottomSheetType> = ArrayList()
    private val mapPins = MutableSharedFlow<Unit>()
    private val mapRefresh = MutableSharedFlow<Unit>()
    private val selectedItem = MutableSharedFlow<DiningItem>()
    private val categoryDetails = MutableStateFlow<List<DiningItem>?>(null)
    private val loadingFlag = MutableStateFlow(false)
    private val restaurantDetailEvents = MutableSharedFlow<MapCampaignDetailDTO>()
    val restaurantDetailFlow = restaurantDetailEvents.asSharedFlow()
    private val mapCampaignClicks = MutableSharedFlow<Unit>()
    private val mapCampaignResults = MutableSharedFlow<Unit>()
    val mapCampaignResultsFlow = mapCampaignResults.asSharedFlow()
    private val voteClicks = MutableSharedFlow<Unit>()
    val voteClickFlow = voteClicks.asSharedFlow()
    private val voteResults = MutableSharedFlow<Unit>()
    val voteResultFlow = voteResults.asSharedFlow()
    private val shareEvents = MutableSharedFlow<Unit>()
    val shareEventFlow = shareEvents.asSharedFlow()
    private val shareResults = MutableSharedFlow<Unit>()
    val shareResultFlow = shareResults.asSharedFlow()
    private val restaurantSelections = MutableSharedFlow<MapCampaignDetailDTO>()
    val restaurantSelectionsFlow: SharedFlow<MapCampaignDetailDTO> = restaurantSelections
    private val categoryListModeEvents = MutableSharedFlow<MapCampaignCategoryListViewMode>()
    val categoryListModeFlow: SharedFlow<MapCampaignCategoryListViewMode> = categoryListModeEvents
    private val restaurantModeEvents = MutableSharedFlow<MapCampaignRestaurantViewMode>()
    val restaurantModeFlow: SharedFlow<MapCampaignRestaurantViewMode> = restaurantModeEvents
    private val pinTapEvents = MutableSharedFlow<MapCampaignPinData>()
    val pinTapFlow: SharedFlow<MapCampaignPinData> = pinTapEvents
    /**
     * Goes true when a detail load starts and false only after the fetch returns non-null data, so
     * a response without data leaves it true.
     */
    private val selectedFlag = MutableStateFlow(true)
    val selectedFlagFlow: StateFlow<Boolean> = selectedFlag
    /**
     * Both tags are computed once, when the view model is built.
     */
    private val travelTag = PinType.Travel.toTag()
    private val foodTag = PinType.Food.toTag()

    /**
     * Placed after every property declaration because Kotlin runs initializers in declaration
     * order, so the flows initTracking collects already exist when it runs.
     */
    init {
        initTracking()
    }

    /**
     * Each launch is an independent collector living as long as viewModelScope. The shared flows
     * are created without replay, so anything emitted before its collector subscribes is not
     * delivered.
     */
    private fun initTracking() {
        viewModelScope.launch {
            // Relays offsets from updateCategoryUpdateOffsetY to the public categoryListModeFlow.
            categoryOffsetUpdates.collect { categoryListModeEvents.emit(it) }
        }
        viewModelScope.launch {
            detailOffsetUpdates.collect { restaurantModeEvents.emit(it) }
        }
        viewModelScope.launch {
            // The tapped item becomes selectedClusterItem, and a change there makes clusterItems
            // emit again.
            itemTaps.collect { selectedClusterItem.value = it }
        }
        viewModelScope.launch {
            // The suspend call runs inside collect, so the next DiningItem is not handled until
            // the previous fetch has returned.
            restaurantEvents.collect { showCategoryListItemDetail(it) }
        }
        viewModelScope.launch {
            bottomSheetEvents.collect { bottomSheetType.value = it }
        }
        viewModelScope.launch {
            detailEvents.collect { pinTapEvents.emit(it) }
        }
        viewModelScope.launch {
            // Being a StateFlow, mapCampaignDetail skips a value equal to the current one, so
            // setting the same detail twice publishes only one selection.
            mapCampaignDetail.filterNotNull().collect { restaurantSelections.emit(it) }
        }
        viewModelScope.launch {
            restaurantDetailEvents.collect { restaurantDetail.value = it }
        }
        viewModelScope.launch {
            // Forwards each non-null pin produced by showCategoryListItemDetail into selectedPin.
            restaurantPin.filterNotNull().collect { selectedPin.value = it }
        }
        viewModelScope.launch {
            mapPins.collect { mapLoading.value = false }
        }
    }

    /**
     * first() returns at once because clusterItems is built only from state flows, which always
     * hold a value. If no item matches the id, currentItem is null and the selection is cleared.
     */
    suspend fun showCategoryListItemDetail(item: DiningItem) {
        val currentItem = clusterItems().first().firstOrNull { it.id == item.id }
        selectedFlag.emit(true)
        selectedClusterItem.emit(currentItem)
        categoryListModeEvents.emit(MapCampaignCategoryListViewMode.PART)
        restaurantModeEvents.emit(MapCampaignRestaurantViewMode.PART)
        selectedItem.emit(item)
        val bottomSheet = MapBottomSheetType.Detail
        // This reads the top entry, if any, so an empty bottomSheetStack simply gets the sheet
        // pushed. The check keeps Detail from being
        // pushed twice in a row at the top.
        if (bottomSheetStack.firstOrNull() != bottomSheet) {
            bottomSheetStack.add(0, bottomSheet)
        }
        bottomSheetType.emit(bottomSheet)
        val id = item.id
        val token = preferences.getMapCampaignAccessToken2() ?: ""
        val response = campaignService.getCampaignListItemDetail(
            listingKey = "ww_restaurant",
            restaurantId = id,
            accessToken = token,
            latest = true,
            last = null
        )
        // With no data the method ends here: no pin is emitted and selectedFlag is not reset.
        val data = response.data ?: return
        // If the conversion yields null, no pin is emitted, but selectedFlag is still cleared
        // below.
        toMapCampaignPinData(data)?.let { pin ->
            restaurantPin.emit(pin)
        }
        selectedFlag.emit(false)
    }

    /**
     * The emission goes through categoryOffsetUpdates, which initTracking relays to
     * categoryListModeFlow. The returned Job lets the caller join or cancel it.
     */
    fun updateCategoryUpdateOffsetY(mode: MapCampaignCategoryListViewMode): Job {
        return launchCoroutine {
            categoryOffsetUpdates.emit(mode)
        }
    }

    /**
     * Same route as the category offset, ending on restaurantModeFlow.
     */
    fun updateDetailUpdateOffsetY(mode: MapCampaignRestaurantViewMode): Job {
        return launchCoroutine {
            detailOffsetUpdates.emit(mode)
        }
    }

    override fun dispatchers(): DispatcherProvider = dispatcherProvider

    /**
     * Prefers clusterSource and falls back to clusterItemList while it is empty. For example,
     * clusterSource [] and clusterItemList [A, B] give [A, B]; once clusterSource becomes [C], the
     * result is [C]. Changes to selectedClusterItem, categoryDetails or detailInfo only trigger a
     * fresh emission, since their values are discarded.
     */
    fun clusterItems(): Flow<List<MapCampaignClusterItem>> {
        val accumulator = combine(clusterSource, selectedClusterItem) { items, selected ->
            items to selected
        }
        val filters = combine(clusterItemList, categoryDetails, detailInfo) { visibleItems, _, _ ->
            visibleItems
        }
        return combine(accumulator, filters) { (items, _), visibleItems ->
            items.ifEmpty { visibleItems }
        }
    }

    /**
     * Returns the marker while CategoryList is anywhere in bottomSheetStack, not only when it is
     * on top.
     */
    fun getCategoryListMarker(): DiningMarker? {
        return if (bottomSheetStack.contains(MapBottomSheetType.CategoryList)) {
            categoryListMarker.value
        } else {
            null
        }
    }

    /**
     * A missing padding becomes 0 and a negative padding drops the update. For example, bounds B
     * with padding null yields (B, 0), while padding -5 yields nothing. Each pair is matched with
     * clusterSource's items, and a pair that meets an empty item list turns into null and is
     * filtered out.
     */
    fun onCreateCameraBounds(): Flow<Pair<LatLngBounds, Int>> {
        val accumulator = combine(cameraBounds, cameraPadding) { bounds, padding ->
            bounds to padding
        }
        val prefixCameraBounds = accumulator.filter { (bounds, _) -> bounds != null }
        // The !! cannot throw here because null bounds were removed by the filter on the line
        // above.
        val prefixFirst = prefixCameraBounds.map { (bounds, padding) -> bounds!! to (padding ?: 0) }
        val prefixSecond = prefixFirst.filter { (_, padding) -> padding >= 0 }
        return prefixSecond
            .withLatestFrom(clusterSource) { boundsWithPadding, items ->
                boundsWithPadding.takeIf { items.isNotEmpty() }
            }
            .filterNotNull()
    }

    fun onClusterClick(cluster: MapCluster): Job {
        return launchCoroutine {
            clusterTaps.emit(cluster)
        }
    }

    fun onClusterItemClick(item: MapCampaignClusterItem): Job {
        return launchCoroutine {
            itemTaps.emit(item)
        }
    }

    fun onCreate(lifecycleOwner: LifecycleOwner): Job {
        return launchCoroutine {
            mapRefresh.emit(Unit)
        }
    }

    /**
     * Reaches the mapPins collector in initTracking, which sets mapLoading to false.
     */
    fun onMapReady(): Job {
        return launchCoroutine {
            mapPins.emit(Unit)
        }
    }

    fun updateBannerUpdateOffsetY(mode: MapCampaignBannerViewMode): Job {
        return launchCoroutine {
            bannerOffsetUpdates.emit(mode)
        }
    }

    companion object {
        /**
         * Initial camera target, used by cameraPositionState at zoom 10.
         */
        val DEFAULT_CENTER = LatLng(22.3193, 114.1694)
    }
}
