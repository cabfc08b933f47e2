/*
 * Wraps VideoPlayerControlProgressView as a composable lambda, with the box scope, progress value
 * and finish callback fixed when the instance is built.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class VideoPlayerControlProgressViewContent(
    private val boxScope: BoxScope, private val progressValue: Float,
    private val onValueChangeFinished: ((Float) -> Unit),
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every invocation forwards the same captured values, so showing a new progress value
        // needs a new instance.
        VideoPlayerControlProgressView(
            boxScope = boxScope,
            progressValue = progressValue,
            onValueChangeFinished = onValueChangeFinished
        )
    }
}
