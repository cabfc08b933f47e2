package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout

/**
 * Pull-to-refresh around content. The header indicator is measured first; its height in dp is
 * the max offset that SmartSwipeRefreshContent lets the content be pulled down by. The header
 * slides in from above the clipped area and is there only while the content is pulled down.
 */
@Composable
fun SmartSwipeRefresh(
    onRefresh: suspend () -> Unit,
    state: SmartSwipeRefreshState,
    headerIndicator: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    SubcomposeLayout(Modifier.clipToBounds()) { constraints ->
        // Only the first measurable of the indicator slot is measured.
        val indicatorPlaceable = subcompose("indicator", headerIndicator).first().measure(constraints)
        val maxOffset = indicatorPlaceable.height.toDp()
        val contentPlaceables = subcompose("content") {
            SmartSwipeRefreshContent(state, onRefresh, { if (state.scrollPosition > 0F) headerIndicator() }, content)(maxOffset)
        }.map { it.measure(constraints) }
        // The layout takes the size of the first content placeable.
        val contentPlaceable = contentPlaceables.first()
        layout(contentPlaceable.width, contentPlaceable.height) {
            contentPlaceable.place(0, 0)
        }
    }
}
