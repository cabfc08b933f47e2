/*
 * Shows the supplied upcoming-video slot for playerItems.current, or a "No upcoming data" text
 * otherwise.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.quatavia.mobile.design.widgets.upcomming.UpcomingVideo
import com.quatavia.mobile.design.widgets.videoplayer.PlayerItems
import com.quatavia.mobile.design.widgets.videoplayer.toUpcomingVideo

@Composable
private fun TVDetailVideoViewUpcomingContent1(
    playerItems: PlayerItems,
    ShouldShowUpcomingVideoView: @Composable (upcomingVideo: UpcomingVideo) -> Unit
) {
    // Null here means either no current item or a conversion that returned null; the !! below
    // relies on the repeated call also being non-null.
    if (playerItems.current?.toUpcomingVideo() != null) {
        ShouldShowUpcomingVideoView(playerItems.current?.toUpcomingVideo()!!)
    } else {
        Text("No upcoming data")
    }
}
