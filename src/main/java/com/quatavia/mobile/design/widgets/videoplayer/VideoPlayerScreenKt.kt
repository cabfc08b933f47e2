/*
 * Renders inline video in Compose in two ways: an ExoPlayer hosted in a PlayerView, and a YouTube
 * player view driven through its listener. Each host keeps a PlayerState in remembered state that
 * player callbacks update. That state decides which overlay is drawn: a thumbnail while loading,
 * control buttons, a progress slider or a completion slot. Callbacks also pass raw values on to
 * the caller's lambdas. Lifecycle observers pause, release or detach the players, and
 * loadYouTubeUrl pulls a video id out of a link before loading it into a ready YouTube player.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.quatavia.mobile.design.R
import com.quatavia.mobile.design.widgets.upcomming.UpcomingItem
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.theme.LocalColorsHolder.LocalColors as LocalAppColors

/**
 * Owns one ExoPlayer for the life of this composition and plays the current item of playableItems
 * in it. A tap anywhere on the frame shows or hides the control overlay. The player's callbacks
 * pass their raw values on: the playback state Int goes to onSeek and the playing flag goes to
 * onFullscreen.
 */
@Composable
fun VideoPlayer(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    context: Context = LocalContext.current,
    playableItems: VideoPlayerControlItems,
    onPlay: () -> Unit,
    onDismiss: (() -> Unit)?,
    onRetry: (() -> Unit)?,
    onSeek: (Int) -> Unit,
    onFullscreen: (Boolean) -> Unit,
    onBack: () -> Unit,
    onClick: @Composable () -> Unit
) {
    val currentItem = playableItems.current
    val videoUrl = currentItem?.videoURL ?: ""
    // With no current item, the URL falls back to an empty string and the portrait frame uses a
    // fixed fallback ratio.
    val videoAspectRatio = currentItem?.aspectRatio ?: 1.7808219f
    // remember has no keys, so this one player survives every recomposition. Because playWhenReady
    // is set, it starts playing by itself as soon as a prepared item is ready.
    val exoPlayerInstance =
        remember {
            ExoPlayer.Builder(context).build().apply {
                playWhenReady = true
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                repeatMode = Player.REPEAT_MODE_OFF
            }
        }
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    val showControls = remember { mutableStateOf(false) }
    val duration = remember { mutableStateOf(0L) }
    val currentPosition = remember { mutableStateOf(0L) }
    val progress = remember { mutableStateOf(0.0) }
    val bufferedPercentage = remember { mutableStateOf(0) }
    // Read from the player only once; after that, only onIsPlayingChanged writes it, and each
    // change restarts the per-frame polling loop below.
    val isPlaying = remember { mutableStateOf(exoPlayerInstance.isPlaying) }
    // Starts as LoadingState so the thumbnail is shown until the player first reports buffering or
    // ready.
    val playerControlState = remember { mutableStateOf<PlayerState>(LoadingState()) }
    // Reading the configuration here makes rotation recompose, which swaps the frame modifier
    // below.
    val orientation = LocalConfiguration.current.orientation

    // Keyed on lifecycleOwner. ON_PAUSE pauses playback. Disposing this effect both unregisters
    // the observer and releases the player, so the player must not be used after that.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
            if (event == Lifecycle.Event.ON_PAUSE) {
                exoPlayerInstance.pause()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            exoPlayerInstance.release()
        }
    }

    // Reruns whenever the URL changes: it replaces the media item and prepares it, and the new
    // item starts once ready because playWhenReady is set. An exception is logged and the current
    // state is left as it was.
    LaunchedEffect(videoUrl) {
        try {
            exoPlayerInstance.setMediaItem(MediaItem.fromUri(videoUrl))
            exoPlayerInstance.prepare()
        } catch (e: Exception) {
            Log.e("[VideoPlayerControl]", "Failed to prepare media", e)
        }
    }

    Box(
        modifier = (if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Modifier.fillMaxHeight()
        } else {
            Modifier.fillMaxWidth().aspectRatio(videoAspectRatio)
        })
            .background(Color.Black)
            .clickable { showControls.value = !showControls.value }
    ) {
        // Mirrors the player's progress and state into the composition
        DisposableEffect(Unit) {
            // Maps ExoPlayer states onto PlayerState: ENDED becomes Completed, BUFFERING becomes
            // Buffering, and READY becomes Playing or Ready depending on isPlaying. STATE_IDLE
            // leaves the control state unchanged. Every state, idle included, is still passed to
            // onSeek as its raw Int.
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        playerControlState.value = CompletedState()
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        playerControlState.value = BufferingState()
                    } else if (playbackState == Player.STATE_READY) {
                        playerControlState.value = if (exoPlayerInstance.isPlaying) PlayingState() else ReadyState()
                    }
                    onSeek(playbackState)
                }

                override fun onIsPlayingChanged(playing: Boolean) {
                    // This mirror is what keys the frame loop below, so playback starting or
                    // stopping turns the polling on or off.
                    isPlaying.value = playing
                    // The end keeps CompletedState, whose play rewinds first.
                    if (playing) playerControlState.value = PlayingState()
                    else if (playerControlState.value is PlayingState) playerControlState.value = PausedState()
                    onFullscreen(playing)
                }

                // Runs after every batch of player events, so the values also update on seeks and
                // pauses while the frame loop is stopped. The duration is clamped because
                // ExoPlayer reports an unknown duration as a negative constant. For example,
                // position 30_000 ms of 120_000 ms gives progress 0.25, and an unknown duration
                // gives 0.0.
                override fun onEvents(player: Player, events: Player.Events) {
                    duration.value = player.duration.coerceAtLeast(0L)
                    currentPosition.value = player.currentPosition
                    progress.value = if (duration.value > 0) {
                        currentPosition.value.toDouble() / duration.value
                    } else {
                        0.0
                    }
                    bufferedPercentage.value = player.bufferedPercentage
                }
            }
            exoPlayerInstance.addListener(listener)
            onDispose { exoPlayerInstance.removeListener(listener) }
        }

        // While playing, the position and progress are refreshed once per frame
        LaunchedEffect(isPlaying.value) {
            // The loop checks isPlaying again after every frame and exits once it turns false; a
            // change of the key also cancels and restarts the effect.
            while (isPlaying.value) {
                // Suspends until the next frame, so the player is read at most once per frame.
                withFrameMillis { }
                duration.value = exoPlayerInstance.duration.coerceAtLeast(0L)
                currentPosition.value = exoPlayerInstance.currentPosition
                progress.value = if (duration.value > 0) {
                    currentPosition.value.toDouble() / duration.value
                } else {
                    0.0
                }
                bufferedPercentage.value = exoPlayerInstance.bufferedPercentage
            }
        }

        // The factory runs once and attaches the shared player. useController is false because the
        // composable overlays below replace the built-in controls.
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    player = exoPlayerInstance
                    useController = false
                }
            }
        )

        // The thumbnail covers the video only while in LoadingState, until the player is first
        // buffering or ready.
        if (playerControlState.value is LoadingState && currentItem != null) {
            // Composed after the PlayerView, so inside the Box the thumbnail draws on top of the
            // video.
            PlaceholderImage(currentItem)
        }

        if (showControls.value) {
            // Arguments bind by position. onDismiss fills the left slot, the play/pause lambda
            // drives the centre button, onRetry fills the right slot, and onBack drives the
            // bottom-end button.
            PlayerControlButtons(
                playerControlState.value,
                onDismiss,
                {
                    // After the end, the player is rewound to 0 and onSeek(0) reports the jump, so
                    // the play call that follows starts the item from the beginning.
                    if (playerControlState.value is CompletedState) {
                        exoPlayerInstance.seekTo(0)
                        onSeek(0)
                    }
                    if (exoPlayerInstance.isPlaying) exoPlayerInstance.pause() else exoPlayerInstance.play()
                },
                onRetry,
                onBack
            )
            // The slider reports a fraction from 0 to 1. For example, 0.25 of a 120_000 ms
            // duration seeks to 30_000 ms; while the duration is unknown (0), every drag seeks to
            // 0.
            ProgressSlider(progress.value.toFloat()) { fraction ->
                exoPlayerInstance.seekTo((fraction * duration.value).toLong())
            }
        }

        // Composed last in the Box, so the caller's content draws above the video and every
        // overlay.
        onClick()
    }
}

/**
 * The item's image is cropped to fill the box over the theme's placeholder colour. A play icon
 * sits centred inside a disabled button with an empty handler, so it is shown but does not react
 * itself.
 */
@Composable
fun BoxScope.PlaceholderImage(
    data: VideoItem
) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context).data(data.imageURL).crossfade(true).build(),
        placeholder = painterResource(R.drawable.placeholdertext),
        contentDescription = stringResource(R.string.description),
        modifier = Modifier
            .background(LocalAppColors.current.placeholder, RoundedCornerShape(4.dp))
            .fillMaxSize()
            .aspectRatio(data.aspectRatio),
        contentScale = ContentScale.Crop
    )
    Row(
        modifier = Modifier.align(Alignment.Center),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = {}, enabled = false) {
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = null
            )
        }
    }
}

/**
 * Variant used by the YouTube host. A black rounded box is drawn first; the image is then fitted
 * whole over a light grey background, so its edges are never cropped.
 */
@Composable
fun BoxScope.PlaceholderImageWithBackground(
    data: VideoItem
) {
    Box(modifier = Modifier.background(Color.Black, RoundedCornerShape(4.dp)).fillMaxSize())
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context).data(data.imageURL).crossfade(true).build(),
        placeholder = painterResource(R.drawable.placeholdertext),
        contentDescription = stringResource(R.string.description),
        modifier = Modifier
            .background(Color(0xFFDDDDDD), RoundedCornerShape(4.dp))
            .fillMaxSize()
            .aspectRatio(data.aspectRatio),
        contentScale = ContentScale.Fit
    )
    Row(
        modifier = Modifier.align(Alignment.Center),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = {}, enabled = false) {
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = null
            )
        }
    }
}

/**
 * Follows the playback value except while the user drags. Drag positions are held locally, and
 * only the final position is reported, once, when the drag ends, so the player is not seeked on
 * every move.
 */
@Composable
fun BoxScope.ProgressSlider(
    value: Float,
    onValueChangeFinished: (Float) -> Unit
) {
    val _isDragging = remember { mutableStateOf(false) }
    val isDragging = _isDragging
    // Seeded from the first value only. Later values are never copied in, but onValueChange
    // overwrites it before it is displayed.
    val _internalProgress = remember { mutableStateOf(value) }
    val internalProgress = _internalProgress
    // While dragging, show the thumb position instead of the playback position
    val displayProgress = if (isDragging.value) internalProgress.value else value
    // Uses Slider's default 0 to 1 range, which matches the progress fraction; the 3 dp bar is
    // pinned to the bottom edge of the enclosing Box.
    Slider(
        value = displayProgress,
        onValueChange = {
            isDragging.value = true
            internalProgress.value = it
        },
        modifier = Modifier.fillMaxWidth().height(3.dp).align(Alignment.BottomCenter),
        onValueChangeFinished = {
            isDragging.value = false
            onValueChangeFinished(internalProgress.value)
        },
        colors = SliderDefaults.colors(
            thumbColor = LocalAppColors.current.accent,
            activeTrackColor = LocalAppColors.current.accent,
            inactiveTrackColor = Color.White
        )
    )
}

/**
 * Hosts a YouTubePlayerView created once per composition. On ready, the view's listener stores the
 * player and loads the first item, then reports state to onPlay and whole seconds to onSeek. Later
 * item changes are loaded from the AndroidView update block. The control state changes only
 * through ENDED events or through the caller's playerState.
 */
@Composable
fun YouTubePlayerContent(
    lifecycleOwner: LifecycleOwner,
    context: Context = LocalContext.current,
    currentItem: VideoItem,
    onPlay: (Boolean) -> Unit,
    onSeek: (Int) -> Unit,
    videoPlayerConfig: VideoPlayerConfig,
    playerState: PlayerState? = null,
    onFullscreen: @Composable () -> Unit = {}
) {
    // Records the URL last handed to the player, so the update block loads only when the item
    // really changes.
    val loadedUrl = remember { mutableStateOf<String?>(null) }
    val youTubePlayerView = remember { mutableStateOf<YouTubePlayerView?>(null) }
    val youTubePlayerRef = remember { mutableStateOf<YouTubePlayer?>(null) }
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    val playerControlState = remember { mutableStateOf<PlayerState>(LoadingState()) }
    val youTubePlayerState = remember { mutableStateOf(PlayerConstants.PlayerState.UNKNOWN) }
    val orientation = LocalConfiguration.current.orientation

    // Runs on every recomposition: landscape makes the view wrap its content and portrait makes it
    // match its parent. Before the factory has run the view is null, and this does nothing.
    youTubePlayerView.value?.layoutParams?.let { layoutParams ->
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            youTubePlayerView.value?.let { view ->
                val portraitParams = view.layoutParams
                portraitParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                portraitParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = portraitParams
            }
        }
    }

    // Reading youTubePlayerRef during composition means that storing it in onReady recomposes, and
    // only from then on is the effect entered. The effect copies the caller's state in and pauses
    // the player on CompletedState.
    if (youTubePlayerRef.value != null) {
        LaunchedEffect(playerState) {
            if (playerState != null) {
                playerControlState.value = playerState
                if (playerState is CompletedState) {
                    youTubePlayerRef.value?.pause()
                }
            }
        }
    }

    val autoPlay = videoPlayerConfig.autoPlay
    // ON_DESTROY releases the view. Disposing the effect only unregisters the observer; it does
    // not release anything.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
            if (event == Lifecycle.Event.ON_DESTROY) {
                youTubePlayerView.value?.release()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Box(
        modifier = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Modifier.fillMaxHeight().background(Color.Black)
        } else {
            Modifier.fillMaxWidth().aspectRatio(currentItem.aspectRatio).background(Color.Black)
        }
    ) {
        AndroidView(
            factory = { viewContext ->
                YouTubePlayerView(viewContext).apply {
                    // Automatic initialization is switched off so that the view can be initialized
                    // manually with the listener below.
                    enableAutomaticInitialization = false
                    // The view also observes the lifecycle itself, apart from the observer
                    // registered in the effect above.
                    lifecycleOwner.lifecycle.addObserver(this)
                    youTubePlayerView.value = this
                    initialize(object : AbstractYouTubePlayerListener() {
                        // Uses the item captured by the composition that ran the factory. Setting
                        // loadedUrl here keeps the update block from loading the same URL a second
                        // time.
                        override fun onReady(youTubePlayer: YouTubePlayer) {
                            youTubePlayerRef.value = youTubePlayer
                            loadedUrl.value = currentItem.videoURL
                            loadYouTubeUrl(
                                lifecycleOwner.lifecycle,
                                youTubePlayer,
                                currentItem.videoURL,
                                autoPlay,
                                0f
                            )
                        }

                        override fun onStateChange(
                            youTubePlayer: YouTubePlayer,
                            state: PlayerConstants.PlayerState
                        ) {
                            youTubePlayerState.value = state
                            // Only ENDED changes the control state here. Every state change
                            // reaches onPlay, which receives true only for PLAYING.
                            if (state == PlayerConstants.PlayerState.ENDED) {
                                playerControlState.value = CompletedState()
                            }
                            onPlay(state == PlayerConstants.PlayerState.PLAYING)
                        }

                        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                            // Seconds are truncated, so 12.9 is reported as 12.
                            onSeek(second.toInt())
                        }
                    })
                }
            },
            modifier = Modifier.fillMaxWidth().aspectRatio(currentItem.aspectRatio).background(Color.Black),
            update = {
                // Load a new video only when the item changed
                if (loadedUrl.value != currentItem.videoURL) {
                    // Before onReady the player is null, so loadYouTubeUrl returns without
                    // loading, yet the URL is still recorded; onReady then loads its own captured
                    // item.
                    loadedUrl.value = currentItem.videoURL
                    loadYouTubeUrl(
                        lifecycleOwner.lifecycle,
                        youTubePlayerRef.value,
                        currentItem.videoURL,
                        autoPlay,
                        0f
                    )
                }
            }
        )
        // Composed after the AndroidView so that the overlay sits above the player.
        PlayerControlsOverlay(
            playerControlState = playerControlState.value,
            currentItem = currentItem,
            onFullscreen = onFullscreen
        )
    }
}

/**
 * Picks an overlay by state: the thumbnail while loading, the caller's composable once completed,
 * and nothing otherwise, which leaves the player view visible.
 */
@Composable
fun BoxScope.PlayerControlsOverlay(
    playerControlState: PlayerState,
    currentItem: VideoItem,
    onFullscreen: @Composable () -> Unit
) {
    when (playerControlState) {
        is LoadingState -> {
            PlaceholderImageWithBackground(currentItem)
        }

        is CompletedState -> {
            onFullscreen()
        }

        else -> {}
    }
}

/**
 * Draws three centred slots and one bottom-end button. The left and right slots appear only when
 * their handlers are non-null. The middle button is disabled while loading or buffering and shows
 * a refresh icon after completion.
 */
@Composable
fun BoxScope.PlayerControlButtons(
    state: PlayerState,
    onPlay: (() -> Unit)?,
    onBack: () -> Unit,
    onClick: (() -> Unit)?,
    onFullscreen: () -> Unit
) {
    Row(
        modifier = Modifier.align(Alignment.Center),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (onPlay != null) {
            IconButton(onClick = onPlay) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null
                )
            }
        } else {
            // Keeps the row symmetric when the button is absent
            Box(modifier = Modifier.width(44.dp).height(44.dp)) {}
        }

        // The equal 32 dp spacers on both sides keep the middle button in the centre of the row.
        Spacer(modifier = Modifier.width(32.dp))
        IconButton(
            onClick = onBack,
            enabled = state !is LoadingState && state !is BufferingState
        ) {
            Icon(
                imageVector = if (state is CompletedState) Icons.Default.Refresh else Icons.Default.PlayArrow,
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.width(32.dp))

        if (onClick != null) {
            IconButton(onClick = { onClick() }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        } else {
            Box(modifier = Modifier.width(44.dp).height(44.dp)) {}
        }
    }

    // Aligned to the bottom-end corner of the enclosing Box, apart from the centred row.
    IconButton(
        onClick = { onFullscreen() },
        modifier = Modifier.align(Alignment.BottomEnd)
    ) {
        Icon(
            imageVector = Icons.Default.ShoppingCart,
            contentDescription = null
        )
    }
}

/**
 * Returns without touching the player when no id can be extracted, and does nothing when the
 * player is null. Otherwise it loads the video, then either plays it or seeks to 0 and pauses.
 */
fun loadYouTubeUrl(
    lifecycle: Lifecycle,
    youTubePlayer: YouTubePlayer?,
    youtubeUrl: String,
    autoPlay: Boolean,
    startSeconds: Float
) {
    // The order of the checks matters. Short-link hosts take the first path segment. Other hosts
    // containing youtube take the "v" or "list" query parameter on watch paths and the second
    // segment on any other path.
    val uri = Uri.parse(youtubeUrl)
    // Short links carry the id as first segment; watch links use "v" or "list",
    // channel links ("c", "user") and other paths carry it as second segment
    val videoId = when {
        uri.host?.contains("youtu.be", ignoreCase = true) == true -> {
            uri.pathSegments.firstOrNull()
        }

        uri.host?.contains("youtube", ignoreCase = true) == true -> {
            when (uri.pathSegments.firstOrNull()) {
                "watch" -> uri.getQueryParameter("v") ?: uri.getQueryParameter("list")
                "c" -> uri.pathSegments.getOrNull(1)
                "user" -> uri.pathSegments.getOrNull(1)
                else -> uri.pathSegments.getOrNull(1)
            }
        }

        else -> null
    }
    if (videoId == null) return
    // loadOrCueVideo loads the video when the lifecycle is resumed and only cues it otherwise.
    youTubePlayer?.let { player ->
        player.loadOrCueVideo(lifecycle, videoId, startSeconds)
        // With autoPlay, playback is started explicitly; otherwise the player is rewound to 0 and
        // paused, so it waits at the start.
        if (autoPlay) {
            player.play()
        } else {
            player.seekTo(0f)
            player.pause()
        }
    }
}

/**
 * Copies only the image URL, the title and the description; no other VideoItem field is carried
 * over.
 */
fun VideoItem.toUpcomingItem(): UpcomingItem {
    return UpcomingItem(
        imageURL = imageURL,
        title = title,
        description = description
    )
}
