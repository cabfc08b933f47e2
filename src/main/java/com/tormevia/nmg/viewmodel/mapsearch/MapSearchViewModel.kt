/*
 * Backs a map search screen that keeps its state in LiveData and LiveEvent holders read by the
 * screen. Each user action or lifecycle call launches a coroutine through launchCoroutine and
 * returns its Job, handing this view model and the call's arguments to an object that is invoked
 * with the coroutine scope. The map pins in clusterItems are rebuilt whenever the loaded article
 * list in regionFilter or the chosen article in selectedRegion changes. The thumbnail list and the
 * region label are also derived from these same two holders.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.tormevia.nmg.journey.map.core.MapTag
import com.tormevia.nmg.model.NMGClusterItem
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.model.mapsearch.MapDistricts
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.utils.combineLiveData
import com.tormevia.nmg.viewmodel.BaseViewModel
import events.LiveEvent
import hk.gotrip.mobileapp.R
import java.util.ArrayList
import kotlinx.coroutines.Job

class MapSearchViewModel : BaseViewModel(), ViewModelMarker {
    val api: MapCampaignApiService = RepositoryImp()
    override val dispatcherProvider: AdConfigProvider = DispatcherProviderImpl()
    val defaultCoordinates: ArrayList<LatLng> = arrayListOf<LatLng>(
        LatLng(22.2434042, 114.2095258),
        LatLng(22.2704058, 114.1341752),
        LatLng(22.2213164, 114.2047033),
        LatLng(22.2577853, 114.2410107)
    )

    val selectedLocation = MutableLiveData<Any?>(null)
    val showLoading = LiveEvent<Any?>()
    val showError = LiveEvent<Any?>()
    val mapData = MutableLiveData<Any?>()
    val tags = MutableLiveData<List<MapTag>?>()
    val selectedPin = MutableLiveData<Any?>(null)
    val regions = MutableLiveData<List<MapDistricts>?>()
    /**
     * Fed by the two sources registered in the second init block; as a MediatorLiveData it only
     * follows them while something observes it.
     */
    val clusterItems = MediatorLiveData<List<NMGClusterItem>?>()
    val thumbnails = MutableLiveData<List<MapData>?>()
    val selectedRegion = MutableLiveData<MapData?>(null)
    val currentLocation = MutableLiveData<Any?>()
    val locationNames = arrayOf("香港")
    val centerToViewPort = MutableLiveData<Any?>(null)
    val selectedThumbnail = MutableLiveData<Any?>(null)
    val selectedPinTypes = MutableLiveData<Any?>()
    val openArticleDetail = LiveEvent<Any?>()
    val openThumbnail = LiveEvent<Any?>()
    val openCluster = LiveEvent<Any?>()
    val showRegionList = LiveEvent<Any?>()
    val hideRegionList = LiveEvent<Any?>()
    val searchText = MutableLiveData("")
    val callSearch = LiveEvent<Any?>()
    val searchResults = MutableLiveData<Any?>()
    val clusterCarousel = MutableLiveData<Any?>()
    val callList = LiveEvent<Any?>()
    val callShowProgressBar = LiveEvent<Any?>()

    init {
        // Instances that are not kept in any field
        LiveEvent<Any?>()
        LiveEvent<Any?>()
    }

    val requestFailure = LiveEvent<Any?>()
    val travelPins = MutableLiveData<Any?>()
    val foodPins = MutableLiveData<Any?>()
    val pinTappedEvent = LiveEvent<Any?>()
    val visiblePins = MutableLiveData<Any?>()
    val regionSelectedEvent = LiveEvent<Any?>()
    val deepLinkEvent = LiveEvent<Any?>()
    val mapCarousel = MutableLiveData<Any?>()
    val pinCarousel = MutableLiveData<Any?>()
    val moveCamera = LiveEvent<Any?>()
    val resetMap = LiveEvent<Any?>()
    val closeCarousel = LiveEvent<Any?>()
    val travelTag: MapTag = NMGMapSearch.PinType.Travel.toTag()
    val foodTag: MapTag = NMGMapSearch.PinType.Food.toTag()
    val selectedTag = MutableLiveData<Boolean?>()
    val tagSelection = MutableLiveData<MapTag?>()
    val tagState = MutableLiveData<Any?>()
    val pinsState = MutableLiveData<Boolean?>()
    val loading = MutableLiveData<Boolean>()
    val visibilityEvents = MutableLiveData<Boolean?>()
    val clusterEvents = MutableLiveData<Boolean?>()
    val errorState = MutableLiveData<Pair<String, Any?>?>()
    val emptyState = MutableLiveData<LatLngBounds?>()
    val dismissEvents = MutableLiveData<Any?>()
    val retryEvents = MutableLiveData<(() -> Any?)?>()
    val closeEvents = MutableLiveData<Any?>()
    val clickEvents = MutableLiveData<Int?>()
    val progressState = MutableLiveData<Any?>()
    val regionFilter = MutableLiveData<List<MapData>?>()
    val defaultRegions = MutableLiveData<List<String>?>()
    val searchTerm = MutableLiveData<String?>()
    val searchQuery = MutableLiveData<Any?>()
    val queryFilter = MutableLiveData<Any?>()
    val mapDataFlow = MutableLiveData<Int?>()
    val mapDataState = MutableLiveData<HashMap<Long, MapData>?>()
    val selectedMapData = MutableLiveData<Any?>()
    val markers = MutableLiveData<List<MapTag>?>()
    val articleEvents = MutableLiveData<NMGClusterItem?>()
    val travelPinEvents = MutableLiveData<String?>()
    val deepLinkState = MutableLiveData<String?>()
    val pinTapEvents = MutableLiveData<Boolean?>()
    val pinSelectionEvents = MutableLiveData<Any?>()
    val zoomEvents = MutableLiveData<MapData?>()
    val thumbnailVisibility = MutableLiveData<Boolean?>()
    val cameraIdleEvents = MutableLiveData<Any?>()
    val cameraPosition = MutableLiveData<CameraPosition?>()
    val selectedPosition = MutableLiveData<Int?>()
    val cameraEvents = MutableLiveData<NMGMapSearch.Gesture?>()
    val refreshEvents = MutableLiveData<NMGMapSearch.GestureType?>()

    init {
        // The pins follow the loaded articles and the selected one.
        clusterItems.addSource(regionFilter) { clusterItems.value = it?.let { list -> toClusterItems(list) } }
        // Re-reads the current list when the selection changes so the chosen pin switches to its
        // large icon; without this source the highlight would lag until the list itself changed.
        clusterItems.addSource(selectedRegion) { clusterItems.value = regionFilter.value?.let { list -> toClusterItems(list) } }
    }

    /**
     * Reads selectedRegion once per call, so each pin is judged against the selection at that
     * moment. Each entry must have a non-null articleId and title, or the !! throws. Only an
     * iconType of exactly "food" gets the food icon; any other value, including null, gets the
     * idea icon. For example, with article 7 selected and entries 7 (food) and 8 (null type), 7
     * gets the large food pin and true, while 8 gets the small idea pin, an empty type and false.
     * Because articleId is already forced non-null, no selection matches nothing.
     */
    fun toClusterItems(mapdata: List<MapData>): List<NMGClusterItem> {
        val clickItem = selectedRegion.value
        return mapdata.map {
            NMGClusterItem(
                it.articleId!!,
                it.coordinates.toLatLng(),
                it.title!!,
                "",
                if (clickItem?.articleId == it.articleId)
                    if (it.iconType == "food") R.drawable.bitmap_map_search_food_pin_large
                    else R.drawable.bitmap_map_search_idea_pin_large
                else
                    if (it.iconType == "food") R.drawable.bitmap_map_search_food_pin
                    else R.drawable.bitmap_map_search_idea_pin,
                it.iconType ?: "",

                clickItem?.articleId == it.articleId
            )
        }
    }

    /**
     * The returned Job lets the caller cancel the work.
     */
    fun onCreate(owner: LifecycleOwner?): Job {
        return launchCoroutine {
            CreateCoroutine(this@MapSearchViewModel)(this)
        }
    }

    /**
     * The request lambda is passed through unchanged to the coroutine object.
     */
    fun getMapsData(request: (() -> Any?)?): Job {
        return launchCoroutine {
            MapsDataCoroutine(this@MapSearchViewModel, request)(this)
        }
    }

    fun onShowRegionDialog() {
        showRegionList.value = Unit
    }

    fun dropThumbnails() {
        thumbnails.value = null
    }

    /**
     * Lists the articles of one district, or all of them for an empty region.
     */
    fun fetchListingDataForRegionSelectedInRegionMenu(region: String) {
        // With no article list loaded yet, thumbnails becomes null, which clears the list the same
        // way dropThumbnails does.
        thumbnails.value = regionFilter.value?.let { MapSearchFunction(21)(Pair(it, region)) as List<MapData> }
    }

    /**
     * The device's last location, once the location permission is granted; it is asked for otherwise.
     */
    fun getCurrentLocation(activity: Activity): Job {
        return launchCoroutine {
            CurrentLocationCoroutine(this@MapSearchViewModel, activity)(this)
        }
    }

    fun getTags(): Job {
        return launchCoroutine {
            TagsCoroutine(this@MapSearchViewModel)(this)
        }
    }

    fun onRegionClick(region: String): Job {
        return launchCoroutine {
            RegionClickCoroutine(this@MapSearchViewModel, region)(this)
        }
    }

    /**
     * The items are the ids of the pins grouped in the tapped cluster.
     */
    fun onClusterClick(items: List<Long>): Job {
        return launchCoroutine {
            ClusterClickCoroutine(items, this@MapSearchViewModel)(this)
        }
    }

    fun onPinTapped(id: Long): Job {
        return launchCoroutine {
            PinTappedCoroutine(this@MapSearchViewModel, id)(this)
        }
    }

    fun onThumbnailClick(thumbnail: MapData): Job {
        return launchCoroutine {
            ThumbnailClickCoroutine(this@MapSearchViewModel, thumbnail)(this)
        }
    }

    fun onGoToArticleDetailButtonClick(post: MapData): Job {
        return launchCoroutine {
            ArticleDetailClickCoroutine(this@MapSearchViewModel, post)(this)
        }
    }

    fun onDeepLink(params: NMGInAppLinkParams): Job {
        return launchCoroutine {
            DeepLinkCoroutine(params, this@MapSearchViewModel)(this)
        }
    }

    /**
     * Re-evaluated whenever either holder changes, but only the first component, the selected
     * article, is read. A missing subDistrict yields an empty label.
     */
    fun getRegionLabels(): LiveData<String> {
        return selectedRegion.combineLiveData(regions).map { (region, _) -> (region as MapData).subDistrict ?: "" }
    }
}
