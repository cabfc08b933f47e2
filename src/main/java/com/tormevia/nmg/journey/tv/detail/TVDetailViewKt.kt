/*
 * Builds the Compose screen for a TV video detail page: a video player, a tab row over a swipeable
 * pager, a reaction bar and a related-video list, all inside a pull-to-refresh container.
 * TVDetailView collects its state from TVDetailPresenter as flows or state holders and passes the
 * presenter's callback getters down to the child composables. TabRow and TabPager share one
 * PagerState. Tapping a tab animates the pager, and both read currentPage, so the highlight
 * follows swipes as well as taps. VideoPlayerControl picks a YouTube or Vimeo player from a string
 * in the player item, and LinkRow draws one tappable advertising card.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quatavia.mobile.design.widgets.reel.ReelExpandableText
import com.quatavia.mobile.design.widgets.reel.ReelExpandableTextStyle
import com.quatavia.mobile.design.widgets.switchtab.SwitchTabItem
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerControlItems
import com.quatavia.mobile.design.widgets.videoplayer.VimeoPlayerControl

import hk.gotrip.mobileapp.R

import kotlinx.coroutines.launch

import model.TVDetailReactionUiState
import modifier.conditional
import refresh.SmartSwipeRefresh
import theme.NMGTheme

/**
 * The annotation means callers must run on API 29 or newer. VideoPlayerControl, which this calls,
 * carries the same requirement.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@Composable
fun TVDetailView(
    lifecycleOwner: LifecycleOwner,
    viewModel: TVDetailPresenter
) {
    // The onRefresh lambda reads videoPosition.value only when it runs, so a pull-to-refresh
    // passes the position current at the moment of the gesture, not the one at composition.
    val videoPosition = viewModel.getVideoPositionState()
    val uiState = viewModel.getUiStateFlow().collectAsStateWithLifecycle()

    // The all-null initial value keeps playerItems.value.a null until the flow first emits, so
    // VideoPlayerControl draws only an empty Box on the first frames.
    val playerItems = viewModel.getPlayerItems()
        .collectAsState(initial = VideoPlayerControlItems(null, null, null))
    val reaction = viewModel.getReactionStateFlow().collectAsStateWithLifecycle()

    val videoRatio = playerItems.value.a?.f

    // The page-count lambda reads uiState, so the pager grows or shrinks with tabOptions. For
    // example, three options give pages 0 to 2, although TabRow draws at most two labels.
    val pagerState = rememberPagerState { uiState.value.tabOptions.count() }
    val refreshState = viewModel.getRefreshStateFlow().collectAsStateWithLifecycle()

    Box(modifier = Modifier.fillMaxSize()) {
        SmartSwipeRefresh(
            onRefresh = { viewModel.refresh(videoPosition.value) },
            state = refreshState.value,
            headerIndicator = { CircularProgressIndicator() }
        ) {
            TransparentStatusBarEffect(this)
            Column {
                // This is collected inside the refresh content, and a new VideoPlayerConfig is
                // built from canPlay, deeplinkUrl and requireTokenPlayer on every recomposition of
                // this Column.
                val videoDetail = viewModel.getVideoDetailStateFlow().collectAsStateWithLifecycle()
                VideoPlayerControl(
                    lifecycleOwner = lifecycleOwner,
                    playerItems = playerItems.value,
                    onClickPlay = viewModel.collectOnClickPlay(),
                    onClickPlayNext = viewModel.collectOnClickPlayNext(),
                    onClickPlayPrevious = viewModel.collectOnClickPrevious(),
                    onVideoStateChange = viewModel.collectOnVideoStateChange(),
                    onPlayerStateChange = viewModel.collectOnFullScreenControl(),
                    onFullScreenClick = viewModel.collectOnFullScreenClick(),
                    config =  VideoPlayerConfig(
                        canUserPlay = videoDetail.value.canPlay,
                        deeplink = videoDetail.value.deeplinkUrl,
                        requireTokenPlayer = videoDetail.value.requireTokenPlayer
                    ),
                    content = {}
                )

                // TabRow scrolls the pager itself when a tab is tapped, so this callback only logs
                // the tapped index and the pager's page at that moment.
                TabRow(
                    tabs = uiState.value.tabOptions,
                    pagerState = pagerState,
                    onTabSelected = {
                        Log.d("testing", "page: $it, pagerState: ${pagerState.currentPage}")
                    }
                )
                // The pager gets the same pagerState as TabRow. A swipe here changes currentPage,
                // which TabRow reads to move its highlight.
                TabPager(pagerState, uiState.value.tabOptions, viewModel)
                // onClickReaction is whatever viewModel.doLike() returns: a function that receives
                // the current reactions value and the like flag after the toggle.
                ReactionBar(
                    reactions = reaction.value,
                    onClickReaction = viewModel.doLike(),
                    onClickShare = viewModel.collectOnClickShare()
                )
                RelatedVideoLayout(
                    relatedVideos = uiState.value.relatedVideos,
                    onRelatedVideoClick = viewModel.collectOnRelatedVideoClick()
                )
            }
        }
    }
}

@RequiresApi(Build.VERSION_CODES.Q)
@Composable
fun VideoPlayerControl(
    lifecycleOwner: LifecycleOwner,
    playerItems: VideoPlayerControlItems,
    onClickPlay: () -> Unit,
    onClickPlayNext: () -> Unit,
    onClickPlayPrevious: () -> Unit,
    onVideoStateChange: (NMGYoutubeVideoState) -> Unit,
    onPlayerStateChange: (VideoPlayerState) -> Unit = {},
    onFullScreenClick: () -> Unit,
    config: VideoPlayerConfig,
    content: @Composable () -> Unit
) {
    Box {
        // When playerItems.a is null, nothing is drawn inside the Box, which is the state before
        // the player flow emits.
        when(val item = playerItems.a) {
            null -> {
            }
            else -> {
                // item.e is matched against literal strings. Any other value draws no player and
                // only writes a log line.
                when(item.e) {
                    "youtube" -> {
                        // This branch wires only the two state callbacks and the config. The play,
                        // next, previous and full-screen callbacks reach only the Vimeo control.
                        com.quatavia.mobile.design.widgets.videoplayer.YoutubeVideoPlayer(
                            lifecycleOwner = lifecycleOwner,
                            playerItem = item,
                            onPlayerStateChange = onVideoStateChange,
                            onPlayerState = onPlayerStateChange,
                            config = config,
                            playerCustomActions = {
                                if (playerItems.c == VideoPlayerState.Content) {
                                    content()
                                }
                            }
                        )
                    }
                    "vimeo" -> {
                        // The arguments are positional, and the whole playerItems is passed rather
                        // than the unwrapped item, unlike the YouTube branch.
                        VimeoPlayerControl(
                            null,
                            null,
                            playerItems,
                            onClickPlay,
                            onClickPlayPrevious,
                            onClickPlayNext,
                            onVideoStateChange,
                            onPlayerStateChange,
                            onFullScreenClick,
                            {
                                if (playerItems.c == VideoPlayerState.Content) {
                                    content()
                                }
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
 * Draws one pager page per tab. Page 0 shows the playlists, page 1 shows release info, and page 2
 * only logs. The video-position, playlist and video-detail state are read straight from the
 * presenter, not received from TVDetailView.
 */
@SuppressLint("InconsistentCollectionAccess")
@Composable
fun TabPager(
    pagerState: PagerState,
    tabs: List<SwitchTabItem>,
    viewModel: TVDetailPresenter,
) {
    val currentPage by viewModel.getVideoPositionState()
    val playlistMap by viewModel.getPlaylistsState()
    val videoDetail by viewModel.getVideoDetailStateFlow().collectAsStateWithLifecycle()
    // The path uses the id of the second value in the position state, or 0 when it is null. For
    // example, an id of 123 gives "/video/123" and a null video gives "/video/0".
    val deeplink = String.format("/video/%s", (currentPage.second?.id ?: 0).toString())
    val shareTitle = currentPage.second?.title

HorizontalPager(
    state = pagerState,
    verticalAlignment = Alignment.Top
) { page ->
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        // Any page index above 2 matches no branch and leaves only the spacer on that page.
        when (page) {
            // currentlyPlaying lets the playlist layout know which entry is the one in the
            // position state. Both click handlers fetch a fresh callback from the presenter each
            // time they fire.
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
            1 -> ReleaseInfoView(
                videoDetail = videoDetail,
                deeplink = deeplink
            )
            2 -> Log.d("TabPager", "TabPager: 2")
        }
    }
}

}

@Composable
fun TabRow(
    tabs: List<SwitchTabItem>,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
) {
    // Tapping a tab needs this scope because animateScrollToPage suspends and cannot run in a
    // click lambda directly.
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Each label's maximum width is the screen width divided by the tab count. For example, a
        // 360dp screen with two tabs caps each label at 180dp, and a single tab gets the full
        // 360dp.
        val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
        val activeColor = NMGTheme.colorScheme.activeColor
        val tabShape = RoundedCornerShape(50)
        val unactiveColor = NMGTheme.colorScheme.unActiveColor
        // An empty tab list draws only the white padded Box.
        if(tabs.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp)
            ) {
                // Only tabs[0] and tabs[1] are ever drawn, so a third tab can be reached only by
                // swiping the pager.
                if(tabs.size > 1) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        // Aligning the first label to CenterEnd and the second to CenterStart
                        // makes the two pills meet at the middle of the row. The active one gets
                        // the rounded active-colour background, white text and bold style.
                        Text(
                            text = tabs[0].title,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .widthIn(max = (screenWidth / tabs.size).dp)
                                .conditional(pagerState.currentPage == 0) { background(activeColor, tabShape) }
                                .padding(horizontal = 12.dp, vertical = 4.dp)
                                .clickable {
                                    // The animation is started without waiting, so onTabSelected
                                    // runs before the pager has reached the page.
                                    coroutineScope.launch { pagerState.animateScrollToPage(0) }
                                    onTabSelected(0)
                                },
                            color = if(pagerState.currentPage == 0) Color.White else unactiveColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = if (pagerState.currentPage == 0) NMGTheme.typography.textStyle.bodySmallBold else NMGTheme.typography.textStyle.bodySmallReguler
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
                            style = if (pagerState.currentPage == 1) NMGTheme.typography.textStyle.bodySmallBold else NMGTheme.typography.textStyle.bodySmallReguler
                        )
                    }
                } else {
                    // With a single tab, the label is centred in the full row and is highlighted
                    // only while the pager is on page 0.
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
                            style = if (pagerState.currentPage == 0) NMGTheme.typography.textStyle.bodySmallBold else NMGTheme.typography.textStyle.bodySmallReguler
                        )
                    }
                }

            }

        }

    }
}

@Composable
fun ReactionBar(
    reactions: TVDetailReactionUiState,
    onClickReaction : (TVDetailReactionUiState, Boolean) -> Unit,
    onClickShare: () -> Unit
) {
    val colorScheme = NMGTheme.colorScheme
    val textStyle = NMGTheme.typography.textStyle
    // The like flag is seeded from the reactions value and kept locally until reactions changes,
    // at which point it is seeded again from the new reactions.likeState.
    val mutableLikeStateFlow = remember(reactions) {
        // Any change to reactions resets the flag here, so a local toggle is overwritten by the
        // next value the presenter emits.
        mutableStateOf(reactions.likeState.isLiked)
    }

    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 16.dp, end = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = reactions.title,
            color = colorScheme.titleTextColor,
            style = textStyle.h3Bold
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = reactions.totalLikeIntegerText,
                style = textStyle.bodyLarge,
                color = colorScheme.secondaryTextColor
            )
            Text(
                text = reactions.totalViewIntegerText,
                style = textStyle.bodyLarge,
                color = colorScheme.secondaryTextColor
            )
        }
        // The decimal like text is shown through the expandable text widget. The fixed nulls are
        // passed positionally and left to that widget's handling.
        ReelExpandableText(
            reactions.totalLikeDecimalText,
            null,
            null,
            null,
            colorScheme.unActiveTabTextColor,
            ReelExpandableTextStyle(
                TextStyle(
                    color = colorScheme.secondaryTextColor,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal
                )
            ),
            null
        )
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd)
            ) {
                // The selected drawable is shown untinted, and the normal drawable is tinted with
                // the inactive tab colour.
                Image(
                    painter = if (mutableLikeStateFlow.value) {
                        painterResource(R.drawable.reel_like_selected)
                    } else {
                        painterResource(R.drawable.reel_like_normal)
                    },
                    contentDescription = "image description",
                    modifier = Modifier.height(36.dp).clickable{
                        // The local flag is flipped first, and the new value goes to the callback.
                        // For example, tapping while isLiked is false redraws the selected icon
                        // and calls onClickReaction(reactions, true).
                        mutableLikeStateFlow.value = !mutableLikeStateFlow.value
                        onClickReaction(reactions, mutableLikeStateFlow.value)
                    },
                    contentScale = ContentScale.None,
                    colorFilter = if(mutableLikeStateFlow.value) null else ColorFilter.tint(colorScheme.unActiveTabTextColor),
                )
                // The share icon always uses the inactive tint and only forwards the tap. The icon
                // has no state of its own.
                Image(
                    painter = painterResource(
                        id = R.drawable.share,
                    ),
                    contentDescription = "image description",
                    modifier = Modifier.height(36.dp).clickable{
                        onClickShare()
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(colorScheme.unActiveTabTextColor),
                )
            }
        }
    }
}

/**
 * Draws an advertising row with a one-line title, a description of up to two lines and an arrow
 * icon. Tapping the arrow passes item.landingUrl to onClickLink.
 */
@Composable
fun LinkRow(
    item: TVDetailAdvertisingViewData,
    onClickLink : (String) -> Unit
) {
    val colorScheme = NMGTheme.colorScheme
    val textStyle = NMGTheme.typography.textStyle
    // Modifier order matters here. The outer 16dp padding comes before both backgrounds, so they
    // are inset from the edges, and the 12dp by 8dp padding after them spaces the content inside
    // the filled shape.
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
        // The text column takes the remaining width with weight(1f), so long text is ellipsized
        // instead of pushing the arrow off the row.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                text = item.title,
                color = colorScheme.primaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle.h5Medium
            )
            Text(
                text = item.description,
                color = colorScheme.descriptionTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyle.bodyMediumBlue
            )

        }
        // Only the arrow image is clickable. Taps on the title or description do nothing.
        Image(
            painter = painterResource(R.drawable.ic_round_next),
            contentDescription = "",
            modifier = Modifier.clickable {
                onClickLink(item.landingUrl)
            }
        )
    }
}
