package com.tormevia.nmg.journey.tv.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.savedstate.SavedStateRegistryOwner
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.utils.TrackingManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import video.VideoDetail

/**
 * The video detail screen: loads the video of setVideoId, tracks its screen view and hands the
 * activity its full-screen, missing-video and share events.
 */
class TVDetailViewModel(
    private val dataSource: TVDetailRepositoryImplementation = TVDetailRepositoryImplementation()
) : ViewModel(), TVDetailPresenter, TVDetailHost {

    private var videoId = -1
    private var loadJob: Job? = null

    private val videoDetailState = MutableStateFlow<VideoDetail?>(null)
    val videoDetail: StateFlow<VideoDetail?> = videoDetailState

    val playerConfigState = MutableStateFlow<VideoPlayerConfig?>(null)
    val maxViewSecState = MutableStateFlow(0)

    val fullScreenState = MutableStateFlow(false)
    val fullScreenChanges = MutableSharedFlow<Unit>()
    val trackScreenViewFlow = MutableSharedFlow<Unit>()
    private val emptyFlow = MutableSharedFlow<Unit>()
    private val shareClicks = MutableSharedFlow<Unit>()

    /** Each full-screen request; the activity turns the screen. */
    val uiEvents: Flow<Unit> = fullScreenChanges

    /** A video that could not be loaded; the activity says so and closes. */
    val progressState: Flow<Unit> = emptyFlow

    init {
        // The screen view is sent once the video has loaded, with its path.
        viewModelScope.launch {
            trackScreenViewFlow.collect {
                val detail = videoDetail.filterNotNull().first()
                TrackingManager.instance.trackPageView("/video/${detail.id}", "video_detail")
            }
        }
    }

    fun setVideoId(id: Int) {
        videoId = id
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val detail = dataSource.getVideoDetailPageMain(id.toString())
            if (detail == null) {
                emptyFlow.emit(Unit)
            } else {
                videoDetailState.value = detail
            }
        }
    }

    fun setVideoPlayerConfig(config: VideoPlayerConfig) {
        playerConfigState.value = config
    }

    fun setMaxVideoDetailViewSec(sec: Int) {
        maxViewSecState.value = sec
    }

    fun onClickFullScreen(isFullScreen: Boolean) {
        viewModelScope.launch { runOnClickFullScreen(isFullScreen) }
    }

    fun onClickShare() {
        viewModelScope.launch { shareClicks.emit(Unit) }
    }

    /** Each share tap, paired with the loaded video. */
    fun onClickedShare(): Flow<VideoDetail> = flow {
        shareClicks.collect { videoDetail.value?.let { emit(it) } }
    }

    /** Drops the loaded video when the screen's view goes. */
    fun clearData() {
        loadJob?.cancel()
        videoDetailState.value = null
    }

    companion object {
        fun provideFactory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory = viewModelFactory {
            initializer { TVDetailViewModel() }
        }
    }
}
