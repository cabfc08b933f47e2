/*
 * Same as VideoPlayerUpcomingLambda1: renders just the upcoming item's title as a plain Text.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.quatavia.mobile.design.widgets.upcomming.UpcomingItem

internal val VideoPlayerUpcomingLambda2: @Composable (UpcomingItem) -> Unit = { upcomingItem ->
    Text(text = upcomingItem.title)
}
