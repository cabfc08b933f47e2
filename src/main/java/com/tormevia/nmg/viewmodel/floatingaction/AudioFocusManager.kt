/*
 * Drives a floating action button on the main dispatcher, loading its configuration and an in-app
 * link from two repositories into state flows that start as null. Each click emits first on a link
 * click flow and then on a tracking click flow, and each is combined with the matching latest
 * state to route the link or build a trackable. Until getConfig or getInAppLink succeeds, clicks
 * find null state.
 */
package com.tormevia.nmg.viewmodel.floatingaction

import com.tormevia.nmg.activity.NMGInAppLinkRouter
import com.tormevia.nmg.model.ConfigurationType
import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.floatingaction.FloatingActionTrackable
import com.tormevia.nmg.net.Repository
import com.tormevia.nmg.utils.withLatestFromFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import tracking.FloatingActionTrackingInfo

class AudioFocusManager(
    private val repository: Repository,
    private val configRepository: Repository,
    private val inAppLinkRouter: NMGInAppLinkRouter?,
) {

    /**
     * With no replay, an emission reaches only collectors already subscribed, so clicks sent
     * before the init collectors start are dropped.
     */
    private val clickFlow = MutableSharedFlow<Unit>(replay = 0)

    private val trackingClickFlow = MutableSharedFlow<Unit>(replay = 0)

    private val inAppLinkFlow = MutableStateFlow<NMGInAppLinkData?>(null)

    private val trackingInfoFlow = MutableStateFlow<FloatingActionTrackingInfo?>(null)

    private val visibilityFlow = MutableStateFlow(false)

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        // Each click opens the latest loaded in-app link
        coroutineScope.launch {
            clickFlow.withLatestFromFlow(inAppLinkFlow) { _, data -> routeInAppLink(data) }.collect()
        }
        coroutineScope.launch { collectTrackingInfo() }
        coroutineScope.launch { collectTrackingClicks() }
    }

    fun onClick() {
        coroutineScope.launch {
            // The link flow is emitted before the tracking flow, so routing is handled ahead of
            // tracking for each click.
            clickFlow.emit(Unit)
            trackingClickFlow.emit(Unit)
        }
    }

    fun setVisibility(visibility: Boolean) {
        coroutineScope.launch { visibilityFlow.emit(visibility) }
    }

    private fun routeInAppLink(data: NMGInAppLinkData?): NMGInAppLinkData? {
        // A null link, such as one not yet loaded, routes nothing and is returned unchanged.
        data?.let {
            inAppLinkRouter?.route(it, null)
        }
        return data
    }

    private suspend fun collectTrackingClicks() {
        trackingClickFlow.withLatestFromFlow(trackingInfoFlow) { _, info -> trackingOnClick(info) }
            .collect {
            }
    }

    private fun trackingOnClick(info: FloatingActionTrackingInfo?) =
        FloatingActionTrackable(info?.gaEventName ?: "", info?.gaDimension ?: "")

    private suspend fun collectTrackingInfo() =
        trackingInfoFlow.collect {
            // Reads the current value, not the emitted item, so the initial null triggers no view
            // tracking.
            trackingInfoFlow.value?.trackOnView()
        }

    fun getConfig() {
        coroutineScope.launch {
            try {
                val config = configRepository
                    .getFloatingActionConfigurations(ConfigurationType.TOGGLE_ICON.type)
                    .firstOrNull { config ->
                        config.type == ConfigurationType.TOGGLE_ICON.type
                    }
                trackingInfoFlow.emit(config)
                // Visibility is true only when a configuration whose type matches the toggle icon
                // is found.
                visibilityFlow.emit(config != null)
            } catch (e: Exception) {
                // On failure the exception is only printed, and the earlier tracking info and
                // visibility stay in place.
                e.printStackTrace()
            }
        }
    }

    fun getInAppLink(url: String) {
        coroutineScope.launch {
            try {
                val inAppLinkData: NMGInAppLinkData = repository.getInAppLink(
                    url,
                    com.tormevia.nmg.net.NetworkConfig.appVersion
                )

                // A StateFlow ignores a value equal to the current one, so loading the same link
                // twice emits once.
                inAppLinkFlow.emit(inAppLinkData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
