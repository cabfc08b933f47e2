package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp

/**
 * Pull-to-refresh around content. The header indicator is measured once, for its height in dp: the
 * max offset that SmartSwipeRefreshContent lets the content be pulled down by. The header
 * slides in from above the clipped area and is there only while the content is pulled down.
 */
@Composable
fun SmartSwipeRefresh(
    onRefresh: suspend () -> Unit,
    state: SmartSwipeRefreshState,
    headerIndicator: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Remembered as null until the first measure; once it is set, the indicator slot is no longer
    // measured.
    val headerHeight = remember { mutableStateOf<Dp?>(null) }
    SubcomposeLayout(Modifier.clipToBounds()) { constraints ->
        // Only the first measurable of the indicator slot is measured, until its height is known.
        val maxOffset = headerHeight.value ?: subcompose("indicator") { if (headerHeight.value == null) headerIndicator() }
            .first().measure(constraints).height.toDp().also { headerHeight.value = it }
        // Content is composed on each measure pass with the maxOffset already known.
        val contentPlaceables = subcompose("content") {
            SmartSwipeRefreshContent(state, onRefresh, { if (state.scrollPosition > 0F) headerIndicator() }, content)(maxOffset)
        }.map { it.measure(constraints) }
        // The layout takes the size of the first content placeable.
        val contentPlaceable = contentPlaceables.first()
        layout(contentPlaceable.width, contentPlaceable.height) {
            // Placed at the origin with no offset; the pull is not applied at this level.
            contentPlaceable.place(0, 0)
        }
    }
}
