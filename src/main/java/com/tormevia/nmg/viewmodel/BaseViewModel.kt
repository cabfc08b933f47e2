package com.tormevia.nmg.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.utils.AdConfigProvider
import dispatcher.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel(open val dispatcherProvider: AdConfigProvider = DispatcherProviderImpl()) : ViewModel(),
    f0_2 {

    /**
     * Created on first access; the public Lazy lets callers check isInitialized() without building
     * it.
     */
    val lazyHelper = lazy { ApiHelper() }
    protected val helper: ApiHelper by lazyHelper

    val lazyLiveData = lazy { t0_2() }
    val liveData: t0_2 by lazyLiveData

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        // Jobs run in viewModelScope, so they are cancelled when the ViewModel is cleared.
        return viewModelScope.launch(dispatcherProvider.getRemoteConfig()) { block() }
    }
}
