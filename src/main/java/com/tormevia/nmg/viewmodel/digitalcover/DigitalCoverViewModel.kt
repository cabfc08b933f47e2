package com.tormevia.nmg.viewmodel.digitalcover

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.model.DigitalCoverModel
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.PlaceholderMarker
import com.tormevia.nmg.utils.clienttracker.ClientTrackerImpl
import com.tormevia.nmg.utils.clienttracker.ClientTrackingListener
import com.tormevia.nmg.utils.extension.throttleFirst
import com.tormevia.nmg.utils.interfaces.DeepLinkHandlerImpl
import com.tormevia.nmg.viewmodel.BaseViewModel
import dispatcher.DispatcherProviderImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import viewbinding.AppContainer

class DigitalCoverViewModel : BaseViewModel(),
    ClientTrackingListener {

    internal val api: MapCampaignApiService = RepositoryImp()
    private val application = NmgApplication.w
    internal val preferences: PlaceholderMarker =
        AppContainer.get().appPreferences
    internal val interfaces: DeepLinkHandlerImpl =
        AppContainer.get().deepLinkHandler
    override val dispatchers: AdConfigProvider =
        DispatcherProviderImpl()
    private val clientTracker: ClientTrackingListener = ClientTrackerImpl()

    internal val clickEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    internal val didClickState: MutableStateFlow<DigitalCoverModel?> = MutableStateFlow(null)

    val viewAppearState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // Created but never kept.
        MutableSharedFlow<Unit>()
    }

    val isVisibleState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val lifecycleState: MutableStateFlow<Lifecycle.State> = MutableStateFlow(Lifecycle.State.INITIALIZED)

    // True while the cover is visible and the lifecycle is resumed
    val _viewAppear: Flow<Boolean> = combine(
        isVisibleState,
        lifecycleState
    ) { isVisible, state ->
        isVisible && state.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * Starts empty, so tracking sees an empty mode until updateLayoutMode is called.
     */
    val layoutMode: MutableStateFlow<String> = MutableStateFlow("")

    fun updateLayoutMode(mode: String) {
        viewModelScope.launch(dispatchers.IO) {
            layoutMode.emit(mode)
        }
    }

    // Seconds between an appearance and the following disappearance
    val trackingViewDuration: Flow<Long> = CommonUtils.withLatestFromFlow(
        _viewAppear.filter { !it }.map { System.currentTimeMillis() / 1000L },
        _viewAppear.filter { it }.map { System.currentTimeMillis() / 1000L }
    ) { disappearTime, appearTime ->
        disappearTime - appearTime
    }

    override fun onTrackingStart(data: ClientTrackingData?) {
        clientTracker.onTrackingStart(data)
    }

    override fun onTrackingStop(data: ClientTrackingData) {
        clientTracker.onTrackingStop(data)
    }

    /**
     * Each call builds a new shared flow, so callers should keep one instance. The zero replay
     * means clicks made before collection are lost.
     */
    fun didClick(): SharedFlow<DigitalCoverModel?> {
        return CommonUtils.withLatestFromFlow(
            clickEvents.throttleFirst(),
            didClickState.filter { !it?.landingUrl.isNullOrEmpty() }
        ) { _, cover ->
            cover
        }.shareIn(viewModelScope, SharingStarted.Lazily, 0)
    }

    fun getDigitalCover() {
        viewModelScope.launch(dispatchers.IO) {
            // Whatever the api returns, including null, replaces the current cover.
            didClickState.emit(api.getDigitalCover())
        }
    }

    /**
     * Emits only when the appear state changes, tagged with the latest layout mode. It stays
     * silent until the layout mode has a value.
     */
    fun trackingAppear(): Flow<Pair<Boolean, String>> =
        CommonUtils.withLatestFromFlow(_viewAppear, layoutMode) { isAppear, mode ->
            isAppear to mode
        }

    /**
     * Each click is tagged with the latest layout mode, with no throttling, unlike didClick.
     */
    fun trackingClick(): Flow<String> =
        CommonUtils.withLatestFromFlow(clickEvents, layoutMode) { _, mode ->
            mode
        }

    fun onDigitalCoverClick() {
        viewModelScope.launch(dispatchers.IO) {
            clickEvents.emit(Unit)
        }
    }

    fun updateLifeCycleState(state: Lifecycle.State) {
        viewModelScope.launch(dispatchers.IO) {
            lifecycleState.emit(state)
        }
    }

    fun viewDidAppear() {
        viewModelScope.launch(dispatchers.IO) {
            isVisibleState.emit(true)
        }
    }

    fun viewWillDisappear() {
        viewModelScope.launch(dispatchers.IO) {
            isVisibleState.emit(false)
        }
    }
}
