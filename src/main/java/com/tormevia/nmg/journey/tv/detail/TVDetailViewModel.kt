package com.tormevia.nmg.journey.tv.detail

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
import com.tormevia.nmg.journey.tv.detail.setMaxVideoDetailViewSec as emitMaxVideoDetailViewSec
import com.tormevia.nmg.journey.tv.detail.setVideoPlayerConfig as emitVideoPlayerConfig
import com.tormevia.nmg.model.Reaction
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.withLatestFrom
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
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

/** The design player's item for a video. */
fun VideoDetail.toVideoPlayerItem() = VideoItem(
    title = title, videoURL = videoResource, imageURL = imageUrl, description = description,
    videoType = videoType, startSeconds = 0f, aspectRatio = aspectRatio
)

/**
 * The video detail screen: loads the video of setVideoId, keeps the playing position in its category's
 * list (the player, the reaction bar and the playlist follow it), tracks its screen view and hands the
 * activity its full-screen, missing-video and share events. Its actions are the pieces beside it
 * (onClickPlay, onClickPlayNext, onClickPlayBackward, onClickListItem, onClickReaction, onClickShare,
 * pullToRefresh).
 */
class TVDetailViewModel(
    val dataSource: TVDetailRepositoryImplementation = TVDetailRepositoryImplementation()
) : ViewModel(), TVDetailPresenter, TVDetailHost {

    /**
     * The id stays -1 until setVideoId. Related-video taps call playVideo directly and leave it
     * unchanged.
     */
    private var videoId = -1
    /**
     * Each new load cancels the previous one, so only the last requested video writes its state.
     */
    private var loadJob: Job? = null

    internal val videoDetailState = MutableStateFlow<VideoDetail?>(null)
    val videoDetail: StateFlow<VideoDetail?> = videoDetailState

    val maxViewSecState = MutableStateFlow(0)

    val fullScreenState = MutableStateFlow(false)
    val fullScreenChanges = MutableSharedFlow<Unit>()
    val trackScreenViewFlow = MutableSharedFlow<Unit>()
    /**
     * This has no replay. A missing-video signal emitted while nothing collects is lost.
     */
    private val emptyFlow = MutableSharedFlow<Unit>()
    internal val shareClicks = MutableSharedFlow<Unit>()

    /** Each full-screen request; the activity turns the screen. */
    val uiEvents: Flow<Unit> = fullScreenChanges

    /** A video that could not be loaded; the activity says so and closes. */
    val progressState: Flow<Unit> = emptyFlow

    internal val _playEvent = MutableSharedFlow<Unit>()
    internal val _playNextEvent = MutableSharedFlow<Unit>()
    internal val _playBackwardEvent = MutableSharedFlow<Unit>()
    internal val _reactionResult = MutableSharedFlow<Reaction>()
    internal val refreshSignal = MutableSharedFlow<Unit>()
    internal val refreshDoneSignal = MutableSharedFlow<Unit>()

    // The playlist is the category's videos; the position is the playing video's index in it.
    internal val _videoList = MutableStateFlow<List<VideoDetail>>(emptyList())
    internal val _currentPlayPos = MutableStateFlow<Pair<Int, VideoDetail?>>(Pair(-1, null))
    internal val videoListState get() = _videoList
    internal val selectedIndexState get() = _currentPlayPos
    internal val tabsState = MutableStateFlow<List<SimpleTabData>>(emptyList())
    private val relatedVideos = MutableStateFlow<List<VideoDetail>>(emptyList())

    /**
     * Eagerly sharing starts at construction, so these values exist before any screen collects
     * them.
     */
    private val uiState = combine(tabsState, relatedVideos, ::TVDetailUiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, TVDetailUiState(emptyList(), emptyList()))
    /**
     * There is always a single entry, keyed by the first tab's title, so the playlist header
     * repeats the category tab name.
     */
    private val playlists = combine(tabsState, _videoList) { tabs, list -> mapOf((tabs.firstOrNull()?.title ?: "") to list) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    private val reactionState = combine(_currentPlayPos, _videoList) { pos, list -> CurrentItemTransform1()(pos, list).second }
        .map { TVDetailReactionUiState(it?.title ?: "", "", "", it?.description ?: "", it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TVDetailReactionUiState("", "", "", "", null))
    /**
     * The same refresh state object is kept for the view model's life; the signals only toggle its
     * refreshing flag.
     */
    private val refreshState = MutableStateFlow(SmartSwipeRefreshState())
    val playerConfigState = MutableStateFlow(VideoPlayerConfig())

    init {
        // The screen view is sent once the video has loaded, as its route (TVDetailRoute kind 0).
        viewModelScope.launch {
            trackScreenViewFlow.collect {
                // Each tracking request waits for the first loaded video. A null route skips the
                // page view.
                val route = onTrackScreenView(it, videoDetail.filterNotNull().first()) ?: return@collect
                TrackingManager.instance.trackPageView(route.screenPath, route.link)
            }
        }
        // The answer to a reaction is the playing video's like.
        viewModelScope.launch {
            // Only the position's copy of the video gets the new like; _videoList keeps its entry
            // as loaded.
            _reactionResult.collect { reaction ->
                _currentPlayPos.value = _currentPlayPos.value.let { Pair(it.first, it.second?.copy(isLiked = reaction.liked)) }
            }
        }
        viewModelScope.launch { refreshSignal.collect { refreshState.value.setRefreshing(true) } }
        viewModelScope.launch { refreshDoneSignal.collect { refreshState.value.setRefreshing(false) } }
    }

    fun setVideoId(id: Int) {
        videoId = id
        playVideo(id)
    }

    /** Loads the video's page and plays it at its place in its category's list. */
    internal fun playVideo(id: Int) {
        // The earlier load is cancelled first, so a slower earlier response cannot overwrite this
        // one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val detail = dataSource.getVideoDetailPageMain(id.toString())
            if (detail == null) {
                // A missing detail leaves the previous video's state in place and only signals the
                // screen.
                emptyFlow.emit(Unit)
            } else {
                videoDetailState.value = detail
                // There are always two tabs: the first category's name, or an empty title when
                // there is none, and a fixed second tab.
                tabsState.value = listOf(SimpleTabData(detail.category?.firstOrNull()?.name ?: ""), SimpleTabData("最新影片"))
                relatedVideos.value = detail.latestVideos
                _videoList.value = detail.categoryVideos
                // Index is -1 if the current video is not in its category's list.
                _currentPlayPos.value = Pair(detail.categoryVideos.indexOfFirst { it.id == detail.id }, detail)
            }
        }
    }

    /** The next video starts from its beginning, not at the second the detail was opened with. */
    internal fun resetPlayback() {
        // Only startSeconds is reset; the rest of the config is kept.
        playerConfigState.value = playerConfigState.value.copy(startSeconds = 0f)
    }

    fun getVideoPositionState(): StateFlow<Pair<Int, VideoDetail?>> = _currentPlayPos
    fun getPlaylistsState(): StateFlow<Map<String, List<VideoDetail>>> = playlists
    fun getUiStateFlow(): StateFlow<TVDetailUiState> = uiState
    fun getReactionStateFlow(): StateFlow<TVDetailReactionUiState> = reactionState
    fun getRefreshStateFlow(): StateFlow<SmartSwipeRefreshState> = refreshState
    fun getVideoDetailStateFlow(): StateFlow<VideoDetail?> = videoDetail

    /** The player's current, previous and next videos at the playing position. */
    fun getPlayerItems(): Flow<VideoPlayerControlItems> = flow<Any?> {
        // The collector emits into a flow of Any?. filterIsInstance passes on only the
        // VideoPlayerControlItems values.
        combine(_currentPlayPos, _videoList) { pos, list -> playerItems(pos, list) }.collect(TripleMappingCollector(this))
    }.filterIsInstance()

    // The players pause and seek by themselves, and the playlist tab already shows each list whole.
    fun collectOnClickPlay(): () -> Unit = OnClickPlayAction(this)
    fun collectOnClickPlayNext(): () -> Unit = OnClickPlayNextAction(this)
    fun collectOnClickPrevious(): () -> Unit = OnClickPlayBackwardAction(this)
    fun collectOnVideoStateChange(): (Boolean) -> Unit = { }
    fun collectOnFullScreenControl(): (Int) -> Unit = { }
    /**
     * Each tap requests the opposite of the current full-screen flag.
     */
    fun collectOnFullScreenClick(): () -> Unit = { onClickFullScreen(!fullScreenState.value) }
    fun collectOnClickShare(): () -> Unit = { viewModelScope.launch { onClickShare() } }
    fun collectOnRelatedVideoClick(): (VideoDetail) -> Unit = { playVideo(it.id) }
    /**
     * The index is looked up by equality in the current list and is -1 when nothing matches.
     */
    fun collectOnClickPlaylist(): (VideoDetail) -> Unit = { viewModelScope.launch { onClickListItem(_videoList.value.indexOf(it), it) } }
    fun collectOnClickPlaylistSeeAll(): (String) -> Unit = { }

    /** Sends the like (1) or its removal (2) for the video on the bar. */
    fun doLike(): (TVDetailReactionUiState, Boolean) -> Unit = { state, liked ->
        state.likeState?.let { video ->
            viewModelScope.launch {
                // A failed reaction is dropped, so the bar keeps its flipped flag.
                runCatching { onClickReaction(video.id, Reaction(liked)) }
            }
        }
    }

    fun setVideoPlayerConfig(config: VideoPlayerConfig) {
        viewModelScope.launch { emitVideoPlayerConfig(config) }
    }

    fun setMaxVideoDetailViewSec(sec: Int) {
        viewModelScope.launch { emitMaxVideoDetailViewSec(sec) }
    }

    fun onClickFullScreen(isFullScreen: Boolean) {
        viewModelScope.launch { runOnClickFullScreen(isFullScreen) }
    }

    /** Each share tap, paired with the playing position's video. */
    fun onClickedShare(): Flow<VideoDetail> =
        shareClicks.withLatestFrom(_currentPlayPos.mapNotNull { (index, video) -> video?.let { index to it } }, ::onClickedShare)

    /** Drops the loaded video when the screen's view goes. */
    fun clearData() {
        // The load is cancelled before clearing, so an in-flight load cannot put the detail back.
        loadJob?.cancel()
        videoDetailState.value = null
    }

    companion object {
        fun provideFactory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory = viewModelFactory {
            initializer { TVDetailViewModel() }
        }
    }
}
