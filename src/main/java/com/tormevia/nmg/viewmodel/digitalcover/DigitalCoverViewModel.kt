/*
 * Turns UI events for a home-page digital cover into flows. Visibility and lifecycle states
 * combine into an appearance flag, and that flag, the layout mode and click pulses feed the
 * view-duration, appearance and click tracking flows. Clicks are paired with the latest cover that
 * has a landing URL. The input methods each launch a coroutine on dispatchers.adConfig that emits
 * into the mutable flows, while the view collects the observe flows. handleDidClickState binds a
 * fetched cover to a DigitalCoverView with Glide, and tracking start and stop calls go on to a
 * ClientTrackerImpl.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.model.DigitalCoverModel
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.fragment.HomeTabFragment2
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.utils.clienttracker.ClientTrackerImpl
import com.tormevia.nmg.utils.clienttracker.ClientTrackingListener
import com.tormevia.nmg.utils.extension.throttleFirst
import com.tormevia.nmg.utils.interfaces.DeepLinkHandlerImpl
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.widget.homepage.digitalcover.AdTypes
import com.tormevia.nmg.widget.homepage.digitalcover.DigitalCoverView

class DigitalCoverViewModel : BaseViewModel(),
    ClientTrackingListener {

    internal val api: MapCampaignApiService = RepositoryImp()
    private val application = NmgApplication.getInstance()
    internal val preferences: AppPreferences =
        application.appPreferences()
    internal val interfaces: DeepLinkHandlerImpl =
        application.deepLinkHandler
    /**
     * Supplies the adConfig coroutine context that every launch in this class runs on.
     */
    val dispatchers: AdConfigProvider =
        DispatcherProviderImpl()
    val clientTracker: ClientTrackingListener = ClientTrackerImpl()

    /**
     * Click pulses with no replay or buffer: a pulse emitted while nothing collects is lost, and
     * emit suspends until the collectors take it.
     */
    internal val clickEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Latest cover, null at the start; didClick pairs clicks with it.
     */
    internal val didClickState: MutableStateFlow<DigitalCoverModel?> = MutableStateFlow(null)

    val viewAppearState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // Created but never kept.
        MutableSharedFlow<Unit>()
    }

    /**
     * Set by viewDidAppear and viewWillDisappear; one of the two inputs of _viewAppear.
     */
    val isVisibleState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Starts at INITIALIZED, so _viewAppear stays false until RESUMED arrives; a cover that is
     * visible while STARTED still counts as not appearing.
     */
    val lifecycleState: MutableStateFlow<Lifecycle.State> = MutableStateFlow(Lifecycle.State.INITIALIZED)

    // True while the cover is visible and the lifecycle is resumed
    val _viewAppear: Flow<Boolean> = combine(
        isVisibleState,
        lifecycleState
    ) { isVisible, state ->
        isVisible && state.isAtLeast(Lifecycle.State.RESUMED)
    }.distinctUntilChanged()

    /**
     * Read by trackingAppear and trackingClick, which attach the current mode to each event.
     */
    val layoutMode: MutableStateFlow<String> = MutableStateFlow("")

    fun updateLayoutMode(mode: String) {
        viewModelScope.launch(dispatchers.adConfig) {
            layoutMode.emit(mode)
        }
    }

    // The seconds between an appearance and the following disappearance, as a view-duration event
    val viewDuration: Flow<Bundle> =
        _viewAppear.filter { !it }.map { System.currentTimeMillis() / 1000L }.withLatestFrom(
        _viewAppear.filter { it }.map { System.currentTimeMillis() / 1000L }
    ) { disappearTime, appearTime ->
        trackingViewDuration(disappearTime, appearTime)
    }

    /**
     * Tracking start and stop are passed straight on to clientTracker.
     */
    override fun onTrackingStart(data: ClientTrackingData?) {
        clientTracker.onTrackingStart(data)
    }

    override fun onTrackingStop(data: ClientTrackingData) {
        clientTracker.onTrackingStop(data)
    }

    /**
     * Each call builds a new flow shared in viewModelScope. Lazily starts the upstream on the
     * first subscriber, and replay 0 means late subscribers miss earlier clicks. Clicks go through
     * throttleFirst and are then paired with the filtered cover stream, so a cover without a
     * landing URL is never the result.
     */
    fun didClick(): SharedFlow<DigitalCoverModel?> {
        return clickEvents.throttleFirst().withLatestFrom(
            didClickState.filter { !it?.landingUrl.isNullOrEmpty() }
        ) { _, cover ->
            cover
        }.shareIn(viewModelScope, SharingStarted.Lazily, 0)
    }

    /**
     * Each call launches another fetchDigitalCover coroutine; earlier ones are neither cancelled
     * nor merged.
     */
    fun getDigitalCover() {
        viewModelScope.launch(dispatchers.adConfig) {
            fetchDigitalCover()
        }
    }

    /**
     * Pairs each change of appearance with the layout mode, e.g. (true, mode) when the cover comes
     * on screen while resumed.
     */
    fun trackingAppear(): Flow<Pair<Boolean, String>> =
        _viewAppear.withLatestFrom(layoutMode) { isAppear, mode ->
            isAppear to mode
        }

    /**
     * Unlike didClick, this reads clickEvents without throttleFirst, so every click reaches
     * tracking.
     */
    fun trackingClick(): Flow<String> =
        clickEvents.withLatestFrom(layoutMode) { _, mode ->
            mode
        }

    /**
     * Launched because emitting into clickEvents suspends until its collectors receive the pulse.
     */
    fun onDigitalCoverClick() {
        viewModelScope.launch(dispatchers.adConfig) {
            clickEvents.emit(Unit)
        }
    }

    fun updateLifeCycleState(state: Lifecycle.State) {
        viewModelScope.launch(dispatchers.adConfig) {
            lifecycleState.emit(state)
        }
    }

    /**
     * Emitting a value equal to the current one changes nothing, and distinctUntilChanged keeps
     * _viewAppear from repeating.
     */
    fun viewDidAppear() {
        viewModelScope.launch(dispatchers.adConfig) {
            isVisibleState.emit(true)
        }
    }

    fun viewWillDisappear() {
        viewModelScope.launch(dispatchers.adConfig) {
            isVisibleState.emit(false)
        }
    }

    // Whether the cover is on screen in its list, set by the list's layout listener
    val viewAppearFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Each click with a landing URL, once handled
    fun observeDidClick(): Flow<String> = didClick().map { didClick(it) }

    /**
     * Each appearance pair becomes a Bundle and optional ClientTrackingData through the
     * two-argument trackingAppear.
     */
    fun observeTrackingAppear(): Flow<Pair<Bundle, ClientTrackingData?>> =
        trackingAppear().map { (isAppear, mode) -> trackingAppear(isAppear, mode) }

    fun observeTrackingClick(): Flow<Pair<Bundle, ClientTrackingData>> =
        trackingClick().map { trackingClick(it) }

    /**
     * Maps the activity's visibility flag onto viewDidAppear or viewWillDisappear.
     */
    fun handleViewAppearFlow(view: DigitalCoverView, isVisibleFromActivity: Boolean) {
        if (isVisibleFromActivity) viewDidAppear() else viewWillDisappear()
    }

    // The card shows only once a cover was fetched
    fun handleViewStateChange(view: DigitalCoverView, state: Boolean, enableStateChange: (Boolean) -> Unit) {
        view.isVisible = state
        enableStateChange(state)
    }

    /**
     * Shows the fetched cover: an image cover its media, a video its cover image (no player here);
     * a tap on the card is a cover click.
     */
    fun handleDidClickState(
        view: DigitalCoverView,
        cover: DigitalCoverModel?,
        lifecycleOwner: HomeTabFragment2?,
        onResourceReady: () -> Unit,
        onClick: () -> Unit
    ) {
        // A null cover leaves the view, the click listener and both callbacks untouched.
        cover ?: return
        // Set before the next line because the image choice reads mediaType back from the view.
        view.mediaType = AdTypes.from(cover.mediaType)
        val image = if (view.mediaType == AdTypes.Image) cover.mediaResource else cover.coverImage
        Glide.with(view).load(image).into(view.binding.coverImage)
        view.binding.digitalCoverCard.setOnClickListener { onClick() }
        // Runs right after the Glide request is issued, not from a Glide completion callback.
        onResourceReady()
    }
}
