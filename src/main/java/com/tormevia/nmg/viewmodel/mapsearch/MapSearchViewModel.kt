package com.tormevia.nmg.viewmodel.mapsearch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.quatavia.mobile.design.widgets.dining.MapsDataRequest
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.DispatcherProvider
import com.tormevia.nmg.utils.combineLiveData
import com.tormevia.nmg.utils.observeLiveDataWith
import com.tormevia.nmg.viewmodel.BaseViewModel
import dispatcher.DispatcherProviderImpl
import event.SingleLiveEvent
import java.util.ArrayList
import kotlinx.coroutines.Job

/**
 * Every public action here only starts a coroutine via launchCoroutine and hands this view model
 * to a helper, so each call returns its Job and state changes arrive later through the LiveData
 * fields.
 */
class MapSearchViewModel : BaseViewModel(), ViewModelMarker {
    val api: MapCampaignApiService = RepositoryImp()
    override val dispatchers: DispatcherProvider = DispatcherProviderImpl()
    /**
     * Four fixed coordinates kept as a fallback list; nothing in this class reads them.
     */
    val defaultCoordinates: ArrayList<LatLng> = arrayListOf<LatLng>(
        LatLng(22.2434042, 114.2095258),
        LatLng(22.2704058, 114.1341752),
        LatLng(22.2213164, 114.2047033),
        LatLng(22.2577853, 114.2410107)
    )

    /**
     * Fields created with an explicit null start with a null value, while those built with no
     * argument have no value at all until first set, so observers of the latter get no initial
     * callback.
     */
    val selectedLocation = MutableLiveData<Any?>(null)
    val showLoading = SingleLiveEvent(1)
    val showError = SingleLiveEvent(1)
    val mapData = MutableLiveData<Any?>()
    val tags = MutableLiveData<Any?>()
    val selectedPin = MutableLiveData<Any?>(null)
    val regions = MutableLiveData<Any?>()
    val clusterItems = MutableLiveData<Any?>()
    val thumbnails = MutableLiveData<Any?>()
    val selectedRegion = MutableLiveData<Any?>(null)
    val currentLocation = MutableLiveData<Any?>()
    val locationNames = arrayOf("香港")
    val centerToViewPort = MutableLiveData<Any?>(null)
    val selectedThumbnail = MutableLiveData<Any?>(null)
    val selectedPinTypes = MutableLiveData<Any?>()
    val openArticleDetail = SingleLiveEvent(1)
    val openThumbnail = SingleLiveEvent(1)
    val openCluster = SingleLiveEvent(1)
    val showRegionList = SingleLiveEvent(1)
    val hideRegionList = SingleLiveEvent(1)
    /**
     * The only typed field: it starts as an empty string rather than null.
     */
    val searchText = MutableLiveData("")
    val callSearch = SingleLiveEvent(1)
    val searchResults = MutableLiveData<Any?>()
    val clusterCarousel = MutableLiveData<Any?>()
    val callList = SingleLiveEvent(1)
    val callShowProgressBar = SingleLiveEvent(1)

    init {
        // Instances that are not kept in any field
        SingleLiveEvent(1)
        SingleLiveEvent(1)
    }

    val requestFailure = SingleLiveEvent(1)
    val travelPins = MutableLiveData<Any?>()
    val foodPins = MutableLiveData<Any?>()
    val pinTappedEvent = SingleLiveEvent(1)
    val visiblePins = MutableLiveData<Any?>()
    val regionSelectedEvent = SingleLiveEvent(1)
    val deepLinkEvent = SingleLiveEvent(1)
    val mapCarousel = MutableLiveData<Any?>()
    val pinCarousel = MutableLiveData<Any?>()
    val moveCamera = SingleLiveEvent(1)
    val resetMap = SingleLiveEvent(1)
    val closeCarousel = SingleLiveEvent(1)
    val travelTag: PinTag = NMGMapSearch.PinType.Travel.toTag()
    val foodTag: PinTag = NMGMapSearch.PinType.Food.toTag()

    /**
     * The owner argument is ignored; only this view model is passed on.
     */
    fun onCreate(owner: LifecycleOwner?): Job {
        return launchCoroutine {
            createState(this@MapSearchViewModel)
        }
    }

    fun getMapsData(request: MapsDataRequest?): Job {
        return launchCoroutine {
            mapsDataRequest(this@MapSearchViewModel, request)
        }
    }

    fun getTags(): Job {
        return launchCoroutine {
            tagsRequest(this@MapSearchViewModel)
        }
    }

    /**
     * The region string is handed through unchanged, with no empty or duplicate check here.
     */
    fun onRegionClick(region: String): Job {
        return launchCoroutine {
            regionClick(this@MapSearchViewModel, region)
        }
    }

    fun onClusterClick(items: ArrayList<*>?): Job {
        return launchCoroutine {
            clusterClick(items, this@MapSearchViewModel)
        }
    }

    fun onPinTapped(id: Long): Job {
        return launchCoroutine {
            pinTapped(this@MapSearchViewModel, id)
        }
    }

    fun onThumbnailClick(thumbnail: MapData): Job {
        return launchCoroutine {
            thumbnailClick(this@MapSearchViewModel, thumbnail)
        }
    }

    fun onGoToArticleDetailButtonClick(post: MapData): Job {
        return launchCoroutine {
            articleDetailClick(this@MapSearchViewModel, post)
        }
    }

    fun onDeepLink(params: NMGInAppLinkParams): Job {
        return launchCoroutine {
            deepLink(params, this@MapSearchViewModel)
        }
    }

    /**
     * Each call builds a new MediatorLiveData from selectedRegion and regions, so callers should
     * keep the result instead of calling this repeatedly.
     */
    fun getRegionLabels(): MediatorLiveData<*> {
        return observeLiveDataWith(
            combineLiveData(selectedRegion, regions),
            RegionLabelMapper(14)
        )
    }
}
