/*
 * Preview content that draws VideoPlayerControlInitViewYT centered in a full-size Box, using a
 * SampleVideoItem as its data.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import sample.SampleVideoItem

internal object VideoPlayerControlInitViewYTPreviewContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The Box's own content receiver (this) is passed as the BoxScope, so the control is
            // laid out inside this centered, full-size box.
            VideoPlayerControlInitViewYT(
                boxScope = this,
                data = SampleVideoItem()
            )
        }
    }
}
