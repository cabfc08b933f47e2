/*
 * Preview content that renders YTPlayerView with the composition's current lifecycle owner and a
 * fixed video id.
 */
package com.quatavia.mobile.design.widgets.ytplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner

internal object YTPlayerViewPreviewContent : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        YTPlayerView(
            lifecycleOwner = LocalLifecycleOwner.current,
            videoId = "y5QW38jqPCI"
        )
    }
}
