/*
 * Renders an upcoming item as plain Text showing only its title, ignoring any other fields.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.quatavia.mobile.design.widgets.upcomming.UpcomingItem

internal val VideoPlayerUpcomingLambda1: @Composable (UpcomingItem) -> Unit = { upcomingItem ->
    Text(text = upcomingItem.title)
}
