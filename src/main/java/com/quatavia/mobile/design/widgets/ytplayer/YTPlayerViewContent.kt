/*
 * A composable lambda wrapper around YTPlayerView that fixes the lifecycle owner, video id and
 * modifier at construction and forwards them on every composition.
 */
package com.quatavia.mobile.design.widgets.ytplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner

internal class YTPlayerViewContent(
    private val lifecycleOwner: LifecycleOwner,
    private val videoId: String,
    private val modifier: Modifier
) : (@Composable () -> Unit){
    @Composable
    override fun invoke() {
        YTPlayerView(
            lifecycleOwner = lifecycleOwner,
            videoId = videoId,
            modifier = modifier
        )
    }
}
