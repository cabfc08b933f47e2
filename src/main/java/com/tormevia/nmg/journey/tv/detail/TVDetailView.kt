/*
 * Builds the video detail screen in Compose from TVDetailViewModel's state flows and hands user
 * actions back through callbacks that the view model returns. Inside a pull-to-refresh, a column
 * stacks the player, a pill tab row, a horizontal pager with the playlist and release info pages,
 * the reaction bar and the related videos. TabRow and the pager share one PagerState: a tab tap
 * animates the pager, and the pager's current page decides which pill is highlighted. The view
 * itself keeps only two pieces of local state: the like flag and whether the description is
 * expanded.
 */
package com.tormevia.nmg.journey.tv.detail

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.theme.DesignTheme
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefresh
import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayer
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerControlItems
import com.quatavia.mobile.design.widgets.videoplayer.YouTubePlayerContent

import hk.gotrip.mobileapp.R

import kotlinx.coroutines.launch

import video.VideoDetail

/**
 * The root screen. lifecycleOwner is passed on to the players, while the flows are collected
 * against the composition's own LocalLifecycleOwner.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@Composable
fun TVDetailView(
    lifecycleOwner: LifecycleOwner,
    viewModel: TVDetailViewModel
) {
    // The playing position as a pair of index in the category list and video. The index is -1
    // before the first load, or when the video is not in its category's list. The whole pair is
    // handed to the refresh action.
    val videoPosition = viewModel.getVideoPositionState().collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val uiState = viewModel.getUiStateFlow().collectAsStateWithLifecycle()

    // getPlayerItems is a plain Flow, not a StateFlow, so collecting it needs an initial value.
    // With all three items null, the player area stays empty until the first emission.
    val playerItems = viewModel.getPlayerItems()
        .collectAsState(initial = VideoPlayerControlItems(null, null, null))
    val reaction = viewModel.getReactionStateFlow().collectAsStateWithLifecycle()

    val videoRatio = playerItems.value.current?.aspectRatio

    // The page count is read through a lambda, so it follows tabOptions: 0 pages until a video
    // loads, then 2, because playVideo always sets two tabs.
    val pagerState = rememberPagerState { uiState.value.tabOptions.count() }
    val refreshState = viewModel.getRefreshStateFlow().collectAsStateWithLifecycle()

    Box(modifier = Modifier.fillMaxSize()) {
        // The spinner follows the view model's refresh state, which is switched on and off by its
        // refresh and refresh-done signals. The refresh runs in this composition's scope, so it is
        // cancelled if the screen leaves composition.
        SmartSwipeRefresh(
            onRefresh = { scope.launch { PullToRefreshCurrentItem(videoPosition, viewModel) } },
            state = refreshState.value,
            headerIndicator = { CircularProgressIndicator() }
        ) {
            // Sets the status bar transparent after every composition of the refresh content.
            TransparentStatusBarEffect()
            Column {
                // Collected here so that a change such as resetPlayback setting startSeconds to 0
                // reaches the player.
                val playerConfig = viewModel.playerConfigState.collectAsStateWithLifecycle()
                // The callbacks are fresh lambdas from the view model on each recomposition.
                // content is empty, so the players' fullscreen and click hooks add nothing here.
                VideoPlayerControl(
                    lifecycleOwner = lifecycleOwner,
                    playerItems = playerItems.value,
                    onClickPlay = viewModel.collectOnClickPlay(),
                    onClickPlayNext = viewModel.collectOnClickPlayNext(),
                    onClickPlayPrevious = viewModel.collectOnClickPrevious(),
                    onVideoStateChange = viewModel.collectOnVideoStateChange(),
                    onPlayerStateChange = viewModel.collectOnFullScreenControl(),
                    onFullScreenClick = viewModel.collectOnFullScreenClick(),
                    config = playerConfig.value,
                    content = {}
                )

                // The tab tap itself scrolls the pager inside TabRow; this callback only logs the
                // page.
                TabRow(
                    tabs = uiState.value.tabOptions,
                    pagerState = pagerState,
                    onTabSelected = {
                        Log.d("testing", "page: $it, pagerState: ${pagerState.currentPage}")
                    }
                )
                // TabPager reads the position, playlists and video detail straight from the view
                // model rather than taking them from here.
                TabPager(pagerState, uiState.value.tabOptions, viewModel)
                // doLike sends the reaction for reactions.likeState. While that is null, before
                // any video has loaded, a tap only toggles the icon.
                ReactionBar(
                    reactions = reaction.value,
                    onClickReaction = viewModel.doLike(),
                    onClickShare = viewModel.collectOnClickShare()
                )
                // A tap calls playVideo with the tapped id. That cancels any load in progress and
                // replaces the tabs, lists and position once the new detail arrives.
                RelatedVideoLayout(
                    relatedVideos = uiState.value.relatedVideos,
                    onRelatedVideoClick = viewModel.collectOnRelatedVideoClick()
                )
            }
        }
    }
}

/**
 * Picks a player by the current item's videoType. Nothing is drawn while there is no current item,
 * and any type other than the two handled here only logs.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@Composable
fun VideoPlayerControl(
    lifecycleOwner: LifecycleOwner,
    playerItems: VideoPlayerControlItems,
    onClickPlay: () -> Unit,
    onClickPlayNext: () -> Unit,
    onClickPlayPrevious: () -> Unit,
    onVideoStateChange: (Boolean) -> Unit,
    onPlayerStateChange: (Int) -> Unit = {},
    onFullScreenClick: () -> Unit,
    config: VideoPlayerConfig,
    content: @Composable () -> Unit
) {
    Box {
        when(val item = playerItems.current) {
            null -> {
            }
            else -> {
                // An exact, case-sensitive match on the type string copied from
                // VideoDetail.videoType.
                when(item.videoType) {
                    "youtube" -> {
                        // The YouTube path receives only the current item and the config.
                        // Play-state changes go to onVideoStateChange and seeks go to
                        // onPlayerStateChange.
                        YouTubePlayerContent(
                            lifecycleOwner = lifecycleOwner,
                            currentItem = item,
                            onPlay = onVideoStateChange,
                            onSeek = onPlayerStateChange,
                            videoPlayerConfig = config,
                            onFullscreen = {
                                content()
                            }
                        )
                    }
                    "vimeo" -> {
                        // This player receives the whole items object, including the neighbouring
                        // videos. Its callbacks are wired by position: dismiss to the previous
                        // action, retry to the next, fullscreen to onVideoStateChange, and back to
                        // onFullScreenClick, which requests the opposite of fullScreenState.
                        VideoPlayer(
                            lifecycleOwner = lifecycleOwner,
                            playableItems = playerItems,
                            onPlay = onClickPlay,
                            onDismiss = onClickPlayPrevious,
                            onRetry = onClickPlayNext,
                            onSeek = onPlayerStateChange,
                            onFullscreen = onVideoStateChange,
                            onBack = onFullScreenClick,
                            onClick = {
                                content()
                            }
                        )
                    }
                    else -> Log.d("VideoPlayerControl", "else")
                }
            }
        }
    }
}

/**
 * The pages of the tab pager: page 0 lists the playlists and page 1 shows the release info. It
 * collects its own flows from the view model.
 */
@SuppressLint("InconsistentCollectionAccess")
@Composable
fun TabPager(
    pagerState: PagerState,
    tabs: List<SimpleTabData>,
    viewModel: TVDetailViewModel,
) {
    // Despite the name, this is the playing position pair of index and video, not a pager page.
    val currentPage by viewModel.getVideoPositionState().collectAsStateWithLifecycle()
    val playlistMap by viewModel.getPlaylistsState().collectAsStateWithLifecycle()
    val videoDetail by viewModel.getVideoDetailStateFlow().collectAsStateWithLifecycle()
    // For example, video id 42 gives "/video/42". Before any video plays, the id falls back to 0,
    // giving "/video/0".
    val deeplink = String.format("/video/%s", (currentPage.second?.id ?: 0).toString())
    val shareTitle = currentPage.second?.title

// Each page is a Column topped by an 8dp gap, and the page index picks its content.
HorizontalPager(
    state = pagerState,
    verticalAlignment = Alignment.Top
) { page ->
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        when (page) {
            // The playlist map has a single entry, keyed by the first tab's title and holding the
            // category videos. A tap hands the video to the view model, which finds its index with
            // indexOf; the index is -1 if the video is not in the list.
            0 -> PlaylistLayout(
                autoplay = true,
                playlistMap = playlistMap,
                lifecycleOwner = LocalLifecycleOwner.current,
                currentlyPlaying = currentPage.second,
                onClickPlaylist =  {
                    viewModel.collectOnClickPlaylist().invoke(it)
                },
                onClickPlaylistSeeAll = {
                    viewModel.collectOnClickPlaylistSeeAll().invoke(it)
                }
            )
            // A null detail is allowed here; the page then shows only the deep link.
            1 -> ReleaseInfoView(
                videoDetail = videoDetail,
                deeplink = deeplink
            )
            2 -> Log.d("TabPager", "TabPager: 2")
        }
    }
}

}

/**
 * Draws the tab labels as pills in a white bar. With two or more tabs, only tabs[0] and tabs[1]
 * get labels; with one tab, a single centred label is drawn. The pill highlighted is the one
 * matching the pager's currentPage.
 */
@Composable
fun TabRow(
    tabs: List<SimpleTabData>,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Each label is capped at the screen width divided by the tab count, beyond which it
        // ellipsizes. For example, a 360dp screen with 2 tabs gives a 180dp cap.
        val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
        val activeColor = DesignTheme.colors.primary
        val tabShape = RoundedCornerShape(50)
        val unactiveColor = DesignTheme.colors.gray60
        // With no tabs, the bar is just 24dp of white vertical padding.
        if(tabs.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp)
            ) {
                // The row is split into two equal-weight halves. The first label sits at the end
                // of its half and the second at the start of its own, so the pair meets in the
                // middle.
                if(tabs.size > 1) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        // The background is applied before the padding, so the active pill
                        // surrounds the text with 12dp of horizontal and 4dp of vertical padding.
                        Text(
                            text = tabs[0].title,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .widthIn(max = (screenWidth / tabs.size).dp)
                                .conditional(pagerState.currentPage == 0) { background(activeColor, tabShape) }
                                .padding(horizontal = 12.dp, vertical = 4.dp)
                                .clickable {
                                    // animateScrollToPage suspends, so it runs in the remembered
                                    // scope. currentPage, and with it the highlight, changes while
                                    // the pager scrolls.
                                    coroutineScope.launch { pagerState.animateScrollToPage(0) }
                                    onTabSelected(0)
                                },
                            color = if(pagerState.currentPage == 0) Color.White else unactiveColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = if (pagerState.currentPage == 0) DesignTheme.typography.eleSemibold14 else DesignTheme.typography.eleRegular14
                        )
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Text(
                            text = tabs[1].title,
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .widthIn(max = (screenWidth / tabs.size).dp)
                                .conditional(pagerState.currentPage == 1) { background(activeColor, tabShape) }
                                .padding(horizontal = 12.dp, vertical = 4.dp)
                                .clickable {
                                    coroutineScope.launch { pagerState.animateScrollToPage(1) }
                                    onTabSelected(1)
                                },
                            color = if(pagerState.currentPage == 1) Color.White else unactiveColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = if (pagerState.currentPage == 1) DesignTheme.typography.eleSemibold14 else DesignTheme.typography.eleRegular14
                        )
                    }
                } else {
                    // With a single tab, the label is centred and capped at the whole screen
                    // width.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Text(
                            text = tabs[0].title,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .widthIn(max = (screenWidth / tabs.size).dp)
                                .conditional(pagerState.currentPage == 0) { background(activeColor, tabShape) }
                                .padding(horizontal = 12.dp, vertical = 4.dp)
                                .clickable {
                                    coroutineScope.launch { pagerState.animateScrollToPage(0) }
                                    onTabSelected(0)
                                },
                            color = if(pagerState.currentPage == 0) Color.White else unactiveColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = if (pagerState.currentPage == 0) DesignTheme.typography.eleSemibold14 else DesignTheme.typography.eleRegular14
                        )
                    }
                }

            }

        }

    }
}

/**
 * Shows the title, two count texts, the description, and like and share buttons for the reaction
 * state passed in.
 */
@Composable
fun ReactionBar(
    reactions: TVDetailReactionUiState,
    onClickReaction : (TVDetailReactionUiState, Boolean) -> Unit,
    onClickShare: () -> Unit
) {
    val colorScheme = DesignTheme.colors
    val textStyle = DesignTheme.typography
    // The like flag is seeded from reactions.likeState and kept locally; it is seeded again
    // whenever reactions.likeState changes, because remember is keyed on it.
    val mutableLikeStateFlow = remember(reactions.likeState) {
        mutableStateOf(reactions.likeState?.isLiked ?: false)
    }

    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 16.dp, end = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The video title, which is an empty string before a load.
        Text(
            text = reactions.title,
            color = colorScheme.gray90,
            style = textStyle.eleSemibold18
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The view model fills both count texts with empty strings, so this row shows no
            // visible text while that holds.
            Text(
                text = reactions.totalLikeIntegerText,
                style = textStyle.eleRegular16,
                color = colorScheme.gray60
            )
            Text(
                text = reactions.totalViewIntegerText,
                style = textStyle.eleRegular16,
                color = colorScheme.gray60
            )
        }
        // The description shows two lines until tapped, then in full; a second tap folds it.
        val expanded = remember { mutableStateOf(false) }
        // Despite its name, totalLikeDecimalText carries the video's description in the view
        // model's reaction state.
        Text(
            text = reactions.totalLikeDecimalText,
            modifier = Modifier.clickable { expanded.value = !expanded.value },
            color = colorScheme.gray60,
            maxLines = if (expanded.value) Int.MAX_VALUE else 2,
            overflow = TextOverflow.Ellipsis,
            style = textStyle.eleRegular14.merge(TextStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal))
        )
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd)
            ) {
                // When liked, the selected icon is shown in its own colours; otherwise the normal
                // icon is shown tinted gray40.
                Image(
                    painter = if (mutableLikeStateFlow.value) {
                        painterResource(R.drawable.reel_like_selected)
                    } else {
                        painterResource(R.drawable.reel_like_normal)
                    },
                    contentDescription = "image description",
                    modifier = Modifier.height(36.dp).clickable{
                        // The flag flips before the call, so onClickReaction receives the new
                        // value: a tap on an unliked video sends liked = true. When the view model
                        // later receives a reaction result, it copies isLiked into the playing
                        // position's video. If that changes likeState, the remember key reseeds
                        // the flag from it.
                        mutableLikeStateFlow.value = !mutableLikeStateFlow.value
                        onClickReaction(reactions, mutableLikeStateFlow.value)
                    },
                    contentScale = ContentScale.None,
                    colorFilter = if(mutableLikeStateFlow.value) null else ColorFilter.tint(colorScheme.gray40),
                )
                // The share tap goes to collectOnClickShare, which launches the share handling in
                // the view model's scope.
                Image(
                    painter = painterResource(
                        id = R.drawable.share,
                    ),
                    contentDescription = "image description",
                    modifier = Modifier.height(36.dp).clickable{
                        onClickShare()
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(colorScheme.gray40),
                )
            }
        }
    }
}

/**
 * One advertising entry: a title, up to two lines of description, and an arrow that passes
 * item.landingUrl to onClickLink.
 */
@Composable
fun LinkRow(
    item: TVDetailAdvertisingViewData,
    onClickLink : (String) -> Unit
) {
    val colorScheme = DesignTheme.colors
    val textStyle = DesignTheme.typography
    // Two backgrounds stack in the same rounded shape. The cyan fill is drawn first, then white at
    // alpha 0xF2 (about 95%) over it, so only a faint tint shows. Both fill the row inside its
    // 16dp horizontal inset.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(Color(0xFF00E2FF), RoundedCornerShape(4.dp))
            .background(Color(0xF2FFFFFF), RoundedCornerShape(4.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                text = item.title,
                color = colorScheme.gray90,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle.eleMedium14
            )
            Text(
                text = item.description,
                color = colorScheme.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyle.eleRegular14
            )

        }
        // Only the arrow is clickable; tapping the text does nothing.
        Image(
            painter = painterResource(R.drawable.ic_round_next),
            contentDescription = "",
            modifier = Modifier.clickable {
                onClickLink(item.landingUrl)
            }
        )
    }
}

/**
 * Draws the screen under a transparent status bar.
 */
@Composable
private fun TransparentStatusBarEffect() {
    // If the context is not an Activity, the as? cast gives null and the status bar colour is left
    // unchanged.
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the transparent colour is set again
    // each time this recomposes.
    SideEffect {
        (view.context as? android.app.Activity)?.window?.statusBarColor = android.graphics.Color.TRANSPARENT
    }
}

/** Applies modifier only when condition holds. */
private fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this

/**
 * The playlists by name, each a titled list of videos; the playing one is marked, a tap plays a
 * video and the title's "see all" passes the list's name on.
 */
@Composable
private fun PlaylistLayout(
    autoplay: Boolean,
    playlistMap: Map<String, List<VideoDetail>>,
    lifecycleOwner: LifecycleOwner,
    currentlyPlaying: VideoDetail?,
    onClickPlaylist: (VideoDetail) -> Unit,
    onClickPlaylistSeeAll: (String) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 12.dp)) {
        // Entries are drawn in map order. Each name is a tappable heading that passes the name to
        // onClickPlaylistSeeAll, followed by its videos.
        playlistMap.forEach { (name, videos) ->
            Text(
                text = name,
                modifier = Modifier.clickable { onClickPlaylistSeeAll(name) },
                color = DesignTheme.colors.gray90,
                style = DesignTheme.typography.eleSemibold14
            )
            // The playing video is matched by id, so a copy of it, such as one with an updated
            // isLiked, still matches. With no current video, no row is marked.
            videos.forEach { video ->
                VideoRow(video, video.id == currentlyPlaying?.id) { onClickPlaylist(video) }
            }
        }
    }
}

/** The current video's release: its title, publish time, description and link. */
@Composable
private fun ReleaseInfoView(videoDetail: VideoDetail?, deeplink: String) {
    // Missing fields and a null detail show as empty texts, while the deep link is always shown.
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(videoDetail?.title ?: "", color = DesignTheme.colors.gray90, style = DesignTheme.typography.eleSemibold14)
        Text(videoDetail?.publishedTime ?: "", color = DesignTheme.colors.gray60, style = DesignTheme.typography.eleRegular12)
        Text(videoDetail?.description ?: "", color = DesignTheme.colors.gray60, style = DesignTheme.typography.eleRegular14)
        Text(deeplink, color = DesignTheme.colors.gray40, style = DesignTheme.typography.eleRegular12)
    }
}

/** The related videos under the reactions; a tap opens one. */
@Composable
private fun RelatedVideoLayout(relatedVideos: List<VideoDetail>, onRelatedVideoClick: (VideoDetail) -> Unit) {
    // Related videos are never marked as playing.
    Column(modifier = Modifier.padding(12.dp)) {
        relatedVideos.forEach { video ->
            VideoRow(video, false) { onRelatedVideoClick(video) }
        }
    }
}

/**
 * One tappable row holding a thumbnail and up to two lines of title.
 */
@Composable
private fun VideoRow(video: VideoDetail, playing: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the image URL asynchronously. The thumbnail is cropped to 68dp high and at
        // most 120dp wide.
        coil.compose.AsyncImage(
            model = video.imageUrl,
            contentDescription = video.title,
            modifier = Modifier.widthIn(max = 120.dp).height(68.dp),
            contentScale = ContentScale.Crop
        )
        // The playing video's title is drawn in the primary colour, all others in gray90.
        Text(
            text = video.title,
            color = if (playing) DesignTheme.colors.primary else DesignTheme.colors.gray90,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = DesignTheme.typography.eleRegular14
        )
    }
}
