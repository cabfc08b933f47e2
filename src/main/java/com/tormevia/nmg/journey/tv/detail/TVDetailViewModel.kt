package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.savedstate.SavedStateRegistryOwner
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState
import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData
import com.quatavia.mobile.design.widgets.videoplayer.VideoItem
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerControlItems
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

/** The tabs above the pager and the related videos under the reactions. */
data class TVDetailUiState(val tabOptions: List<SimpleTabData>, val relatedVideos: List<VideoDetail>)

/** The reaction bar: the video's title, its counts, its description and whether it is liked. */
data class TVDetailReactionUiState(
    val title: String,
    val totalLikeIntegerText: String,
    val totalViewIntegerText: String,
    val totalLikeDecimalText: String,
    val likeState: VideoDetail?
)

private fun VideoDetail.toVideoItem() = VideoItem(
    title = title, videoURL = videoResource, imageURL = imageUrl, description = description,
    videoType = videoType, startSeconds = 0f, aspectRatio = aspectRatio
)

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

    // The playlist is the category's videos; the position is the current video's index in it.
    private val videoPosition = mutableStateOf<Pair<Int, VideoDetail?>>(Pair(-1, null))
    private val playlists = mutableStateOf<Map<String, List<VideoDetail>>>(emptyMap())
    private val uiState = MutableStateFlow(TVDetailUiState(emptyList(), emptyList()))
    private val reactionState = MutableStateFlow(TVDetailReactionUiState("", "", "", "", null))
    private val refreshState = MutableStateFlow(SmartSwipeRefreshState())
    private val playerItems = MutableStateFlow(VideoPlayerControlItems(null, null, null))
    val playerConfigState = MutableStateFlow(VideoPlayerConfig())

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
                show(detail)
            }
            refreshState.value.setRefreshing(false)
        }
    }

    private fun show(detail: VideoDetail) {
        videoDetailState.value = detail
        val section = detail.category?.firstOrNull()?.name ?: ""
        val playlist = detail.categoryVideos
        // Index is -1 if the current video is not in its category's list.
        val index = playlist.indexOfFirst { it.id == detail.id }
        videoPosition.value = Pair(index, detail)
        playlists.value = mapOf(section to playlist)
        uiState.value = TVDetailUiState(listOf(SimpleTabData(section), SimpleTabData("最新影片")), detail.latestVideos)
        reactionState.value = TVDetailReactionUiState(detail.title, "", "", detail.description, detail)
        playerItems.value = VideoPlayerControlItems(
            detail.toVideoItem(),
            playlist.getOrNull(index - 1)?.toVideoItem(),
            playlist.getOrNull(index + 1)?.toVideoItem()
        )
    }

    private fun playAt(index: Int) {
        playlists.value.values.firstOrNull()?.getOrNull(index)?.let { setVideoId(it.id) }
    }

    fun getVideoPositionState(): State<Pair<Int, VideoDetail?>> = videoPosition
    fun getPlaylistsState(): State<Map<String, List<VideoDetail>>> = playlists
    fun getUiStateFlow(): StateFlow<TVDetailUiState> = uiState
    fun getPlayerItems(): Flow<VideoPlayerControlItems> = playerItems
    fun getReactionStateFlow(): StateFlow<TVDetailReactionUiState> = reactionState
    fun getRefreshStateFlow(): StateFlow<SmartSwipeRefreshState> = refreshState
    fun getVideoDetailStateFlow(): StateFlow<VideoDetail?> = videoDetail

    /** Reloads the current video's page, showing the spinner until it is back. */
    fun refresh(position: Pair<Int, VideoDetail?>) {
        refreshState.value.setRefreshing(true)
        setVideoId(position.second?.id ?: videoId)
    }

    // The players play, pause and seek by themselves; the screen keeps no playback state of its
    // own, and the playlist tab already shows each list whole, so see-all opens nothing more.
    fun collectOnClickPlay(): () -> Unit = { }
    fun collectOnClickPlayNext(): () -> Unit = { playAt(videoPosition.value.first + 1) }
    fun collectOnClickPrevious(): () -> Unit = { playAt(videoPosition.value.first - 1) }
    fun collectOnVideoStateChange(): (Boolean) -> Unit = { }
    fun collectOnFullScreenControl(): (Int) -> Unit = { }
    fun collectOnFullScreenClick(): () -> Unit = { onClickFullScreen(!fullScreenState.value) }
    fun collectOnClickShare(): () -> Unit = { onClickShare() }
    fun collectOnRelatedVideoClick(): (VideoDetail) -> Unit = { setVideoId(it.id) }
    fun collectOnClickPlaylist(): (VideoDetail) -> Unit = { setVideoId(it.id) }
    fun collectOnClickPlaylistSeeAll(): (String) -> Unit = { }

    /** Sends the like (1) or its removal (2) for the video on the bar. */
    fun doLike(): (TVDetailReactionUiState, Boolean) -> Unit = { state, liked ->
        state.likeState?.let { video ->
            viewModelScope.launch {
                runCatching { dataSource.setVideoReaction(video.id, if (liked) 1 else 2) }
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
