/*
 * Adapts VideoPlayerOverlayView into a composable lambda that captures the box scope, player
 * state, current item and up-coming view composable.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class VideoPlayerOverlayViewContent(
    private val boxScope: BoxScope,
    private val playerControlState: PlayerState,
    private val currentItem: VideoItem,
    private val shouldShowUpComingView: @Composable (() -> Unit),
) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // The captured values are forwarded unchanged on each composition, so new state needs a
        // new instance.
        VideoPlayerOverlayView(
            boxScope = boxScope,
            playerControlState = playerControlState,
            currentItem = currentItem,
            shouldShowUpComingView = shouldShowUpComingView,
        )
    }
}
