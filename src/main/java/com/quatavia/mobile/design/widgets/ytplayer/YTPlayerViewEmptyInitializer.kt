/*
 * A no-op initializer for a YouTubePlayerView: invoking it leaves the view unchanged.
 */
package com.quatavia.mobile.design.widgets.ytplayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

internal object YTPlayerViewEmptyInitializer : (YouTubePlayerView) -> Unit{
    override fun invoke(view: YouTubePlayerView) {
        //empty
    }
}
