/*
 * Holds the main screen's tab selection and video-button clicks, and acts as a lifecycle observer.
 * updateTabIndex keeps the previous selection in tabIndex before storing the new one in
 * selectedTab. onVideoButtonClick emits on videoButtonFlow, and a collector made by
 * trackingCollector logs each click when built with true.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.TrackingManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MainViewModel(
    repository: RepositoryImp, preferences: AppPreferences
) : BaseViewModel(), DefaultLifecycleObserver {

    private val repository: MapCampaignApiService = repository
    private val trackable = TrackingManager.instance
    internal val tabIndex = MutableLiveData<Int>(0)
    internal val selectedTab = MutableLiveData<Int>(0)

    /**
     * No replay, so a click emitted while nothing collects is lost.
     */
    val videoButtonFlow = MutableSharedFlow<Unit>()

    init {
        viewModelScope.launch { initTracking() }
    }

    /**
     * Only three of the six lifecycle callbacks forward to the observer's defaults; the rest do
     * nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    fun onVideoButtonClick(){
        launchTask { videoButtonFlow.emit(Unit) }
    }

    /**
     * Logs each click on the video tab's button through the view model's tracker.
     */
    internal fun trackingCollector(videoCollector: Boolean) = FlowCollector<Unit> {
        // A collector built with false ignores every emission.
        if (videoCollector) trackable.logEvent("video_button_click")
    }

    fun updateTabIndex(index: Int) {
        // Example: with selectedTab 2, updateTabIndex(3) leaves tabIndex 2 and selectedTab 3;
        // LiveData's value setter must run on the main thread.
        selectedTab.value?.let { tabIndex.value = it }
        selectedTab.value = index
    }

}
