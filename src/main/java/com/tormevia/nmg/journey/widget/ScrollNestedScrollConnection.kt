/*
 * Feeds nested scroll events from a child into the header state, so the header reacts before or
 * after the child. Upward drags go to the header before the child scrolls, and downward drags get
 * only what the child left over. The y returned by drag or fling is reported as consumed, while
 * other sources and the x axis are never consumed.
 */
package com.tormevia.nmg.journey.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class ScrollNestedScrollConnection(
    private val state: NestedScrollViewState
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return if (available.y < 0 && source == NestedScrollSource.Drag) {
            Offset(0f, state.drag(available.y))
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return if (available.y > 0 && source == NestedScrollSource.Drag) {
            Offset(0f, state.drag(available.y))
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity(0f, state.fling(available.y))
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity(0f, state.fling(available.y))
    }

}
