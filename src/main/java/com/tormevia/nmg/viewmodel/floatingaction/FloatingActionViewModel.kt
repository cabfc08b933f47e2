package com.tormevia.nmg.viewmodel.floatingaction

import androidx.lifecycle.viewModelScope

import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.InAppLinkRouter
import com.tormevia.nmg.fragment.HomeTabFragment2
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.viewmodel.BaseViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import tracking.FloatingActionTrackingInfo

class FloatingActionViewModel(
    private val hostActivity: InAppLinkRouter? = null,
    config: HomeTabFragment2? = null,
) : BaseViewModel() {
    private val pageCallback: HomeTabFragment2? = config
    private val requests: MapCampaignApiService = RepositoryImp()
    private val responses: MapCampaignApiService = RepositoryImp()
    private val instanceHolder: TrackingManager = TrackingManager.instance
    // The page the button's events are logged on, and the tracker that logs them
    @JvmField val shareableItem: ShareableItem? = config
    @JvmField val analytics: TrackingManager = instanceHolder

    // State management with StateFlow
    private val mediaResourceState: MutableStateFlow<FloatingActionTrackingInfo?> = MutableStateFlow(null)
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // The button shows while a live configuration is loaded
    val visibleState = mediaResourceState.map { it != null }
    
    // mediaResource of the current item, "" when there is none
    val configStateFlow: StateFlow<String> = flow<String> {
        // Each value of mediaResourceState goes through MediaResourceMapper, so a null item
        // becomes "".
        mediaResourceState.collect(MediaResourceMapper(this))
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ""
    )
    
    // Event handling with SharedFlow
    private val clickEvents: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * With no replay, a reload emitted before the init collector subscribes is dropped.
     */
    val reloadEvents: MutableSharedFlow<Unit> = MutableSharedFlow()
    
    // Selected item
    private val selectedItem: MutableStateFlow<Any?> = MutableStateFlow(null)

    init {
        launchUI {
            // Each reload starts its own getConfig, so overlapping loads can each emit a result.
            reloadEvents.collect { getConfig() }
        }
        launchUI {
            // Keeps selectedItem in step with the config, including null, so observeOnClick pairs
            // clicks with the latest one.
            mediaResourceState.collect { selectedItem.value = it }
        }
    }

    //region Public Methods

    /**
     * Loads FAB configuration
     */
    fun getConfig() = launchUI {
        loadingState.emit(true)
        try {
            // The live floating button of type toggle-icon, if any.
            val config = (requests as RepositoryImp).getFloatingActionConfigurations("toggle-icon").firstOrNull()
            // On failure this is skipped and mediaResourceState keeps its previous value; the
            // finally block always clears loading.
            mediaResourceState.emit(config)
        } catch (e: Exception) {
            // Keep the last known config
        } finally {
            loadingState.emit(false)
        }
    }

    /**
     * Click events paired with the latest selected item
     */
    fun observeOnClick() = clickEvents.withLatestFrom(selectedItem) { _, item ->
        item
    }

    /**
     * Triggers a click event
     */
    fun onClick() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            // No replay, so a click with no active observeOnClick collector is lost.
            clickEvents.emit(Unit)
        }
    }

    /**
     * Routes the button's landing link as the server resolves it, through the page's router.
     */
    fun getInAppLink(url: String) = launchUI {
        try {
            val token = NmgApplication.getInstance().appPreferences().token ?: ""
            hostActivity?.route((requests as RepositoryImp).getInAppLink(url, token), null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //endregion

}
