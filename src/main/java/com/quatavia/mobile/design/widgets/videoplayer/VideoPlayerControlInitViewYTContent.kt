/*
 * Adapts VideoPlayerControlInitViewYT into a composable lambda by capturing the box scope and
 * video item, so it can be passed where content is expected.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class VideoPlayerControlInitViewYTContent(private val boxScope: BoxScope, private val data: VideoItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VideoPlayerControlInitViewYT(
            boxScope = boxScope,
            data = data
        )
    }
}
