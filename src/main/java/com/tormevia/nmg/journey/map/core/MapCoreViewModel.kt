/*
 * Holds the map screen's state as StateFlows and SharedFlows and turns UI calls into emissions on
 * them. The init block starts long-lived collectors in viewModelScope that relay private streams
 * to public ones and keep selection and sheet state in step. Open sheets form a stack in
 * bottomSheetStack with the top at index 0, and bottomSheetType carries the current one; showing a
 * detail or tapping a tight cluster pushes onto it, and close actions that are handed this view
 * model take it from there. A restaurant tap goes from restaurantEvents to
 * showCategoryListItemDetail, then the campaign API, restaurantPin and finally selectedPin. Many
 * internal getters return the same flow objects under other names, so a write through one is seen
 * through all of them.
 */
package com.tormevia.nmg.journey.map.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.compose.CameraPositionState
import com.quatavia.mobile.design.widgets.dining.DiningBannerItem
import com.quatavia.mobile.design.widgets.dining.DiningItem
import com.quatavia.mobile.design.widgets.dining.DiningMarker
import com.quatavia.mobile.design.widgets.dining.DiningRestaurantDetail
import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerData
import com.quatavia.mobile.design.widgets.dining.MapCampaignBannerViewMode
import com.quatavia.mobile.design.widgets.dining.MapCampaignCategoryListViewMode
import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantListViewMode
import com.quatavia.mobile.design.widgets.dining.MapCampaignRestaurantViewMode
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.journey.map.core.initTracking as initCoverTracking
import com.tormevia.nmg.journey.map.tracking.`MapPinClick$ItemType`
import com.tormevia.nmg.model.MapCampaignClusterItem
import com.tormevia.nmg.model.MapCampaignDetailDTO
import com.tormevia.nmg.model.MapCampaignListMapThemeDTO
import com.tormevia.nmg.model.toMapCampaignPinData
import com.tormevia.nmg.model.toPoint
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.viewmodel.BaseViewModel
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
import map.tracking.MapCategoryClick
import map.tracking.MapClusterListingItemClick
import map.tracking.MapCoverClick
import map.tracking.MapPinClick
import map.tracking.MapPoiDetailItemClick
import map.tracking.MapVotingButtonClick

class MapCoreViewModel : BaseViewModel() {

    /**
     * Its getCampaignListItemDetail is the request behind showCategoryListItemDetail, and
     * mapCampaignApi returns this same instance.
     */
    internal val campaignService: MapCampaignApiService = RepositoryImp()
    /**
     * The !! throws if NmgApplication.instance is null, so this view model can only be built once
     * the application instance is set.
     */
    internal val preferences: AppPreferences = NmgApplication.instance!!.appPreferences()
    internal val tracker: TrackingManager = TrackingManager.instance
    override val dispatcherProvider: AdConfigProvider = DispatcherProviderImpl()

    init {
        listOf(
            *arrayOf(
                LatLng(22.2434042, 114.2095258),
                LatLng(22.2704058, 114.1341752),
                LatLng(22.2213164, 114.2047033),
                LatLng(22.2577853, 114.2410107)
            )
        )
    }

    private val pendingCameraTarget = MutableStateFlow<LatLng?>(null)
    /**
     * Like the other MutableSharedFlow fields created with no arguments, this has no replay and no
     * buffer: emit waits for current collectors and drops the value when there are none.
     */
    private val cameraEvents = MutableSharedFlow<CameraUpdate>()
    val mapEvents = MutableSharedFlow<String>()
    private val clusterMarkers = MutableStateFlow<Map<String, Marker>>(HashMap())
    /**
     * Holds the restaurant detail on screen; it is filled from restaurantPin by an init collector
     * and read by onClickVotingButton for the POI id and title.
     */
    internal val selectedPin = MutableStateFlow<DiningRestaurantDetail?>(null)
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
    private val clusterTaps = MutableSharedFlow<Cluster<MapCampaignClusterItem>>()
    private val itemTaps = MutableSharedFlow<MapCampaignClusterItem>()
    private val selectedCategory = MutableStateFlow<LatLng?>(null)
    private val bannerEvents = MutableSharedFlow<PinType>()
    private val detailEvents = MutableSharedFlow<DiningRestaurantDetail>()
    private val detailOffsetUpdates = MutableSharedFlow<MapCampaignRestaurantViewMode>()
    private val pinMarkers = MutableStateFlow<DiningMarker?>(null)
    private val selectedBanner = MutableStateFlow<DiningRestaurantDetail?>(null)
    private val restaurantEvents = MutableSharedFlow<DiningItem>()
    private val categoryEvents = MutableSharedFlow<List<String>?>()
    /**
     * Starts as Banner and is emitted next to every stack push in this class, so observers see the
     * sheet that was just pushed.
     */
    internal val bottomSheetType = MutableStateFlow(MapBottomSheetType.Banner)
    /**
     * The camera starts at DEFAULT_CENTER with zoom 10; cameraPositionFlow returns this same flow
     * as read-only.
     */
    private val cameraPositionState = MutableStateFlow(
        CameraPositionState(
            CameraPosition.fromLatLngZoom(DEFAULT_CENTER, 10f)
        )
    )
    /**
     * Used by clusterItems only while clusterSource is empty.
     */
    private val clusterItemList = MutableStateFlow<List<MapCampaignClusterItem>>(emptyList())
    /** The restaurant sheet's detail, under the name the list and related-article clicks use. */
    internal val restaurantDetail: MutableStateFlow<DiningRestaurantDetail?> get() = selectedPin
    /**
     * Declared as DiningMarker? but filled with MapClusterItem values by the clusterClicked
     * collector; getCategoryListMarker reads it.
     */
    private val categoryListMarker = MutableStateFlow<DiningMarker?>(null)
    private val restaurantPin = MutableStateFlow<DiningRestaurantDetail?>(null)
    private val mapItems = MutableStateFlow<List<DiningItem>?>(null)
    /**
     * Starts true and becomes false on the first mapPins emission, which onMapReady sends.
     */
    private val mapLoading = MutableStateFlow(true)
    private val detailInfo = MutableStateFlow<MapCampaignDetailDTO?>(null)
    private val categoryList = MutableStateFlow<List<String>>(emptyList())
    /**
     * The main list in clusterItems; onCreateCameraBounds also lets bounds through only while this
     * list is non-empty.
     */
    private val clusterSource = MutableStateFlow<List<MapCampaignClusterItem>>(emptyList())
    /**
     * Set by the itemTaps collector and showCategoryListItemDetail, and cleared to null by
     * onClusterClick.
     */
    internal val selectedClusterItem = MutableStateFlow<MapCampaignClusterItem?>(null)
    /**
     * A plain list and not a flow, so changing it notifies nobody; every push here is therefore
     * followed by an emit on bottomSheetType.
     */
    internal val bottomSheetStack: MutableList<MapBottomSheetType> = ArrayList()
    private val mapPins = MutableSharedFlow<Unit>()
    private val mapRefresh = MutableSharedFlow<Unit>()
    private val selectedItem = MutableSharedFlow<DiningItem>()
    private val categoryDetails = MutableStateFlow<List<DiningItem>?>(null)
    internal val loadingFlag = MutableStateFlow(false)
    private val restaurantDetailEvents = MutableSharedFlow<MapCampaignDetailDTO>()
    /**
     * asSharedFlow gives collectors a read-only view, so they cannot emit into
     * restaurantDetailEvents.
     */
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
    /**
     * This is the same object with a narrower type, unlike the asSharedFlow wrappers above.
     */
    val restaurantSelectionsFlow: SharedFlow<MapCampaignDetailDTO> = restaurantSelections
    internal val categoryListModeEvents = MutableSharedFlow<MapCampaignCategoryListViewMode>()
    val categoryListModeFlow: SharedFlow<MapCampaignCategoryListViewMode> = categoryListModeEvents
    internal val restaurantModeEvents = MutableSharedFlow<MapCampaignRestaurantViewMode>()
    val restaurantModeFlow: SharedFlow<MapCampaignRestaurantViewMode> = restaurantModeEvents
    private val pinTapEvents = MutableSharedFlow<DiningRestaurantDetail>()
    val pinTapFlow: SharedFlow<DiningRestaurantDetail> = pinTapEvents
    internal val mapPinClicks = MutableSharedFlow<MapPinClick>()
    private val restaurantListViewMode = MutableSharedFlow<MapCampaignRestaurantListViewMode>()
    internal val votingButtonClicks = MutableSharedFlow<MapVotingButtonClick>()
    private val clusterButtonEnabled = MutableStateFlow(false)
    val deepLinkRequests = MutableSharedFlow<DiningBannerItem>()
    /**
     * The same object as selectedPin; as a StateFlow it gives each new collector the current
     * detail at once, starting with null.
     */
    val navigationEvents: StateFlow<DiningRestaurantDetail?> = selectedPin
    val uiEvents = MutableSharedFlow<Unit>()
    val cameraPositionFlow: StateFlow<CameraPositionState> = cameraPositionState
    internal val chipVisible = MutableStateFlow(true)
    internal val titleFlow = MutableStateFlow(0)
    internal val campaignListItems = MutableStateFlow<List<CampaignListItem>>(emptyList())
    internal val bannerData = MutableStateFlow<MapCampaignBannerData?>(null)
    internal val globalMapThemeFlow = MutableStateFlow<MapCampaignListMapThemeDTO?>(null)
    internal val bannerVisibleFlow = MutableStateFlow(false)
    val pinsFlow = MutableStateFlow<List<MapCampaignItem>>(emptyList())
    internal val pinListFlow = MutableStateFlow<List<MapCampaignItem>>(emptyList())
    internal val completionFlow = MutableSharedFlow<Unit>()
    val mapTagState = MutableStateFlow<List<MapTag>>(emptyList())
    internal val categoryClicks = MutableSharedFlow<MapCategoryClick>()
    internal val selectedCampaignItem = MutableStateFlow<CampaignListItemWrapper?>(null)
    internal val clusterClicked = MutableSharedFlow<MapClusterItem>()
    internal val clusterListItems = MutableStateFlow<List<MapCampaignItem>>(emptyList())
    /**
     * True while showCategoryListItemDetail is loading a detail and false once the pin is emitted;
     * if the response has no data, the method returns early and this stays true.
     */
    private val selectedFlag = MutableStateFlow(true)
    val selectedFlagFlow: StateFlow<Boolean> = selectedFlag
    private val travelTag = PinType.Travel.toTag()
    private val foodTag = PinType.Food.toTag()
    internal val bannerClickFlow = MutableSharedFlow<MapCoverClick>()
    /** The banner's link goes where the screen opens the map's links. */
    internal val bannerUrlFlow: MutableSharedFlow<String> get() = mapEvents
    // The sheets' state under the names the close actions use.
    internal val _restaurantListData: MutableStateFlow<List<DiningItem>?> get() = mapItems
    /**
     * A read-only view of mapItems, which onClusterClick fills with the tapped cluster's
     * restaurants.
     */
    val restaurantListFlow: StateFlow<List<DiningItem>?> get() = mapItems
    internal val _bottomSheetStack: MutableList<MapBottomSheetType> get() = bottomSheetStack
    internal val _selectedCluster: MutableStateFlow<MapCampaignClusterItem?> get() = selectedClusterItem
    internal val _mapCampaignCategories: MutableStateFlow<List<CampaignListItem>> get() = campaignListItems
    /**
     * This and _mapCampaignCategories both return campaignListItems, so the category list and the
     * banner article list share one value.
     */
    internal val _mapCampaignBannerArticleList: MutableStateFlow<List<CampaignListItem>> get() = campaignListItems
    /**
     * The same flow as bottomSheetType, which holds a sheet type and not a POI.
     */
    internal val _selectedPoiPreview: MutableStateFlow<MapBottomSheetType> get() = bottomSheetType
    // The restaurant list's and related articles' clicks: their tracking, and the state under the names they use.
    internal val listingItemClicks = MutableSharedFlow<MapClusterListingItemClick>()
    internal val poiDetailClicks = MutableSharedFlow<MapPoiDetailItemClick>()
    internal val restaurantLoading: MutableStateFlow<Boolean> get() = loadingFlag
    internal val clusterItemSelected: MutableStateFlow<MapCampaignClusterItem?> get() = selectedClusterItem
    internal val bottomSheetTypes: MutableList<MapBottomSheetType> get() = bottomSheetStack
    internal val appPreferences: AppPreferences get() = preferences
    internal val mapCampaignApi: MapCampaignApiService get() = campaignService
    /** A related article's tap goes where the screen opens the banner items' links. */
    internal val relatedArticleSelected: MutableSharedFlow<DiningBannerItem> get() = deepLinkRequests

    /**
     * Property initializers and init blocks run in the order they are written, so every flow the
     * collectors use is already assigned when this block runs.
     */
    init {
        initTracking()
    }

    /**
     * Each collect suspends until viewModelScope is cancelled, so each stream needs its own
     * launch; one coroutine could not collect two of them.
     */
    private fun initTracking() {
        viewModelScope.launch {
            categoryOffsetUpdates.collect { categoryListModeEvents.emit(it) }
        }
        viewModelScope.launch {
            detailOffsetUpdates.collect { restaurantModeEvents.emit(it) }
        }
        viewModelScope.launch {
            // This is how onClusterItemClick changes the selection.
            itemTaps.collect { selectedClusterItem.value = it }
        }
        viewModelScope.launch {
            // Items are handled one after another, so a second tap waits until the first detail
            // request has returned.
            restaurantEvents.collect { showCategoryListItemDetail(it) }
        }
        viewModelScope.launch {
            bottomSheetEvents.collect { bottomSheetType.value = it }
        }
        viewModelScope.launch {
            detailEvents.collect { pinTapEvents.emit(it) }
        }
        viewModelScope.launch {
            // filterNotNull skips the initial null, and StateFlow conflation means an equal detail
            // set twice is relayed only once.
            mapCampaignDetail.filterNotNull().collect { restaurantSelections.emit(it) }
        }
        viewModelScope.launch {
            // restaurantPin is set only by showCategoryListItemDetail, so each detail loaded there
            // becomes the shown pin.
            restaurantPin.filterNotNull().collect { selectedPin.value = it }
        }
        // These helpers are given the view model, and each one runs in its own coroutine next to
        // the collectors above.
        viewModelScope.launch { InitTracking5(this@MapCoreViewModel).run() }
        viewModelScope.launch { InitTracking7(this@MapCoreViewModel).run() }
        viewModelScope.launch { initTracking2() }
        viewModelScope.launch { initCoverTracking() }
        viewModelScope.launch { InitTracking6(this@MapCoreViewModel).run() }
        viewModelScope.launch { InitTracking4(this@MapCoreViewModel).run() }
        // The tapped list's marker, which getCategoryListMarker gives while its sheet is stacked.
        viewModelScope.launch { clusterClicked.collect { categoryListMarker.value = it } }
        viewModelScope.launch {
            // Every emission sets false, so calling onMapReady again keeps the flag false.
            mapPins.collect { mapLoading.value = false }
        }
    }

    /**
     * Collapses both lists to PART, pushes the Detail sheet and then loads the detail, so the
     * sheet is open while the request is still running.
     */
    suspend fun showCategoryListItemDetail(item: DiningItem) {
        // first() takes the current combined list once; if no item has a matching id, the result
        // is null and the selection is cleared.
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
        val token = preferences.mapCampaignAccessToken ?: ""
        // The request suspends here, after the sheet state above has been emitted.
        val response = campaignService.getCampaignListItemDetail(
            campaignKey = "ww_restaurant",
            id = id,
            authorization = token,
            embedArticle = true,
            articleBu = null
        )
        // With no data, the method stops here, leaving Detail on the stack and selectedFlag true.
        val data = response.data ?: return
        // The converted pin reaches selectedPin through the restaurantPin collector in init.
        data.toMapCampaignPinData().let { pin ->
            restaurantPin.emit(pin)
        }
        selectedFlag.emit(false)
    }

    /**
     * The mode goes to a private stream that an init collector relays to categoryListModeFlow; the
     * returned Job finishes once the emit is done.
     */
    fun updateCategoryUpdateOffsetY(mode: MapCampaignCategoryListViewMode): Job {
        return launchCoroutine {
            categoryOffsetUpdates.emit(mode)
        }
    }

    /**
     * Relayed to restaurantModeFlow by an init collector in the same way.
     */
    fun updateDetailUpdateOffsetY(mode: MapCampaignRestaurantViewMode): Job {
        return launchCoroutine {
            detailOffsetUpdates.emit(mode)
        }
    }

    /**
     * Emits again whenever any of the five flows changes, but only clusterSource and
     * clusterItemList affect the result; the other three only trigger a new emission. For example,
     * with clusterSource empty and clusterItemList [a, b] it gives [a, b], and once clusterSource
     * becomes [c] it gives [c].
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
     * Looks for CategoryList anywhere in the stack and not only at the top, so the marker stays
     * available while a Detail sheet sits above that list.
     */
    fun getCategoryListMarker(): DiningMarker? {
        return if (bottomSheetStack.contains(MapBottomSheetType.CategoryList)) {
            categoryListMarker.value
        } else {
            null
        }
    }

    /**
     * Emits a (bounds, padding) pair with a null padding turned into 0, and drops pairs with null
     * bounds or a negative padding. For example, bounds B with padding null gives (B, 0), and
     * padding -5 gives nothing. A pair also passes only when clusterSource is non-empty as paired
     * by withLatestFrom.
     */
    fun onCreateCameraBounds(): Flow<Pair<LatLngBounds, Int>> {
        val accumulator = combine(cameraBounds, cameraPadding) { bounds, padding ->
            bounds to padding
        }
        val prefixCameraBounds = accumulator.filter { (bounds, _) -> bounds != null }
        val prefixFirst = prefixCameraBounds.map { (bounds, padding) -> bounds!! to (padding ?: 0) }
        val prefixSecond = prefixFirst.filter { (_, padding) -> padding >= 0 }
        return prefixSecond
            .withLatestFrom(clusterSource) { boundsWithPadding, items ->
                boundsWithPadding.takeIf { items.isNotEmpty() }
            }
            .filterNotNull()
    }

    /**
     * Sends the selection through itemTaps before running the click body, inside launchRequest
     * like onCreate's request.
     */
    fun onClusterItemClick(item: MapCampaignClusterItem): Job {
        return launchRequest {
            itemTaps.emit(item)
            onClusterItemClickBody(item)
        }
    }

    fun onCreate(lifecycleOwner: LifecycleOwner): Job {
        // A failed request goes to the error streams instead of ending the screen.
        launchRequest { onCreateBody() }
        // The returned Job covers only the refresh emission, so waiting on it does not wait for
        // onCreateBody.
        return launchCoroutine {
            mapRefresh.emit(Unit)
        }
    }

    /**
     * Its emission on mapPins makes the init collector set mapLoading to false.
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
         * Used as the initial camera target in cameraPositionState.
         */
        val DEFAULT_CENTER = LatLng(22.3193, 114.1694)
    }


    /**
     * Finds the two cluster items that are farthest apart. A spread cluster only clears the
     * selection and emits clusterTaps. A cluster whose diameter is at most 0.0001 also logs a
     * CLUSTER pin click and opens a RestaurantList sheet with its items. For example, a distance
     * of 0.00005 opens the list, while 0.01 stops after clusterTaps.
     */
    fun onClusterClick(cluster: Cluster<MapCampaignClusterItem>) {
        viewModelScope.launch {
            val builder = LatLngBounds.builder()
            cluster.items.forEach {
                println("cluster=${it.name}, ${it.position}")
                builder.include(it.position)
            }
            val focusPoints = cluster.items.map { it.toPoint() }
            val (p1, p2, distance) = DistanceCalculator.findDiameter(ArrayList(focusPoints))
            println("p1=$p1, p2=$p2, distance=$distance")

            // The two farthest items of the cluster lie practically on one point
            val samePoint = (distance as Double) <= 0.0001
            selectedClusterItem.emit(null)
            clusterTaps.emit(cluster)
            if (!samePoint) return@launch

            val category = selectedMarker()?.campaignId?.toString()
            // For example, a stacked list marker with campaignId 7 gives "/map/categorylist/7",
            // and no stacked list gives "/map".
            val url = if (!category.isNullOrEmpty()) "/map/categorylist/$category" else "/map"

            mapPinClicks.emit(
                MapPinClick(
                    page = url,
                    itemType = `MapPinClick$ItemType`.CLUSTER,
                    itemName = "",
                    coordinate = "${cluster.position.latitude},${cluster.position.longitude}",
                )
            )

            val restaurants = cluster.items.map { MapCampaignClusterItemAdapter(it) }
            restaurantListViewMode.emit(MapCampaignRestaurantListViewMode.PART)
            // Unlike the Detail push, this does not check the top entry, so each such tap adds one
            // more RestaurantList entry.
            bottomSheetStack.add(0, MapBottomSheetType.RestaurantList)
            bottomSheetType.emit(MapBottomSheetType.RestaurantList)
            // The list is emitted after the sheet type, and readers get it through
            // restaurantListFlow.
            mapItems.emit(restaurants)
        }
    }

    /**
     * Builds the tracked page from the stacked list's campaign and the shown pin. For example, pin
     * 42 gives "/map/poi/42" with no list and "/map/categorylist/7/poi/42" under campaign 7; with
     * no pin the id and name are empty. This uses preferences.accessToken and not the map campaign
     * token used for detail requests.
     */
    fun onClickVotingButton() {
        viewModelScope.launch {
            val selectedMarker = selectedMarker()
            val category = selectedMarker?.campaignId?.toString().orEmpty()
            val poiId = selectedPin.value?.id?.toString().orEmpty()
            val poiName = selectedPin.value?.title.orEmpty()

            val url = if (category.isEmpty()) {
                "/map/poi/$poiId"
            } else {
                "/map/categorylist/$category/poi/$poiId"
            }
            val bearer = preferences.accessToken
            votingButtonClicks.emit(
                MapVotingButtonClick(
                    url,
                    poiName,
                    poiId,
                    bearer
                )
            )
        }
    }

    /** The marker of the list whose sheet is stacked, if any. */
    internal fun selectedMarker(): MapClusterItem? = getCategoryListMarker() as MapClusterItem?

    fun onClickMapCampaignBanner(url: String): Job = launchCoroutine { MapBannerClickAction(url, this@MapCoreViewModel)() }

    /**
     * The returned Job finishes when the action has run, so callers can wait for the stack and
     * sheet state to be updated.
     */
    fun closeCategoryListView(): Job = launchCoroutine { CloseCategoryListViewAction(this@MapCoreViewModel)() }

    fun closeRestaurantListView(): Job = launchCoroutine { CloseRestaurantListViewAction(this@MapCoreViewModel)() }

    fun closeRestaurantView(): Job = launchCoroutine { CloseRestaurantViewAction(this@MapCoreViewModel)() }

    /**
     * A StateFlow emit does not suspend, and emitting the value it already holds changes nothing
     * for collectors.
     */
    fun onClusterButtonClick(enabled: Boolean) {
        viewModelScope.launch {
            clusterButtonEnabled.emit(enabled)
        }
    }
}
