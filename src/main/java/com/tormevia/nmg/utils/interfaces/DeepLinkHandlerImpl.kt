package com.tormevia.nmg.utils.interfaces

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.utils.DispatcherProviderImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DeepLinkHandlerImpl private constructor(
    preferences: AppPreferences,
    val scope: AdConfigProvider
) : BaseViewModel(scope), DefaultLifecycleObserver {

    // The same provider instance is handed to the base class and exposed as scope
    constructor(preferences: AppPreferences) : this(preferences, DispatcherProviderImpl())

    val tag = "DeepLinkHandlerImplementation"

    /**
     * A SharedFlow with no replay: events emitted while nothing is collecting are lost.
     */
    val events = MutableSharedFlow<DeepLink>()

    fun handleDeepLink(link: DeepLink) {
        // The launch context comes from the provider passed to the constructor, and the coroutine
        // is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch(scope.getRemoteConfig()) {
            HandleDeepLinkBlock(this@DeepLinkHandlerImpl, link).run()
        }
    }

    /** A carousel banner's click opens its target link through the same deep-link flow. */
    fun handleCarouselBannerDataClick(data: CarouselData?) {
        data?.targetUrl?.takeIf { it.isNotEmpty() }?.let { handleDeepLink(DeepLink(it, mutableMapOf())) }
    }
}
