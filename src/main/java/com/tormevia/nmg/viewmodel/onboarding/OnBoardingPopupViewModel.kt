/*
 * Loads the onboarding popup configuration as soon as the view model is built and tells the screen
 * to show the popup once a matching configuration exists. The configuration is held in a
 * StateFlow, while visibility and close signals are one-shot SharedFlow emissions. A close click
 * emits the close signal and, if a configuration was loaded, logs a dismissal event carrying its
 * gaDimension.
 */
package com.tormevia.nmg.viewmodel.onboarding

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.OnBoardingPopupType
import com.tormevia.nmg.model.OnboardingPopupConfiguration
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.interfaces.DeepLinkHandlerImpl
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OnBoardingPopupViewModel : BaseViewModel() {

    val api: MapCampaignApiService = RepositoryImp()
    val deepLinkHandler: DeepLinkHandlerImpl
    val analytics: TrackingManager

    /**
     * The deep-link handler comes from the application instance, the tracker from its singleton.
     */
    init {
        val application = NmgApplication.instance
        // NmgApplication.instance must already be set when this view model is created, otherwise
        // the !! throws.
        this.deepLinkHandler = application!!.deepLinkHandler
        this.analytics = TrackingManager.instance
    }

    override val dispatcherProvider: AdConfigProvider = DispatcherProviderImpl()

    /**
     * Created with no replay, so an emission made while nothing collects is not kept for later
     * collectors.
     */
    val popupVisibilityEvents = MutableSharedFlow<Unit>()
    val closeEvents = MutableSharedFlow<Unit>()
    val configuration = MutableStateFlow<OnboardingPopupConfiguration?>(null)
    var configurationJob: Job? = null
        private set

    init {
        this.configurationJob?.cancel(null)
        // Kept in configurationJob so the load can be cancelled. Only the first configuration
        // whose type matches the popup type is used. If none matches, nothing is emitted and the
        // popup is never signalled.
        configurationJob = launchCoroutine {
            val api = api as RepositoryImp
            val configurations = api.getOnboardingPopupConfigurations(OnBoardingPopupType.ONBOARDING_POPUP.type)
            val onboardingConfig = configurations.firstOrNull { it.type == OnBoardingPopupType.ONBOARDING_POPUP.type }
            if (onboardingConfig != null) {
                // Emitted before the visibility signal, so a collector reacting to that signal can
                // already read configuration.value.
                configuration.emit(onboardingConfig)
                popupVisibilityEvents.emit(Unit)
            }
        }
    }

    fun onCloseButtonClick() {
        viewModelScope.launch(dispatcherProvider.getAdConfig()) {
            closeEvents.emit(Unit)
        }
        // The close signal is sent regardless, but analytics are logged only when a configuration
        // was loaded.
        configuration.value?.let { config ->
            val bundle = Bundle().apply {
                putString("item_name", config.gaDimension)
            }
            analytics.logEvent("click_tutorial_dismiss", bundle, "")
        }
    }
}
