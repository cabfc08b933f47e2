package com.quatavia.mobile.design.extensions

import android.graphics.Rect
import android.view.View

import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * Marks [key] as visible in the tracker once the share of the element that lies inside
 * the host view's visible area reaches the tracker's threshold; otherwise clears it.
 */
class ImpressionVisibilityCheck(val view: View, val state: ImpressionTracker, val key: Any) : (LayoutCoordinates) -> Unit {
    /**
     * Bounds are in window coordinates and compared with the host view's global visible rectangle,
     * so both sides share the window's origin.
     */
    override fun invoke(p1: LayoutCoordinates) {
        val coordinates = p1
        val bounds = coordinates.boundsInWindow()
        val rect = Rect().apply { view.getGlobalVisibleRect(this) }
        val size = coordinates.size
        val visibleBounds = rect.toComposeRect()
        val tracker = state
        // Keys already impressed are skipped entirely, so their visible entry is left as it was.
        if (!tracker.impressionStartTimes.containsKey(key)) {
            val area = size.width * size.height
            val visibleTop = maxOf(bounds.top, visibleBounds.top)
            // A negative height means no vertical overlap; zero still counts as overlapping.
            val visibleHeight = minOf(bounds.bottom, visibleBounds.bottom) - visibleTop
            val visibleItems = tracker.visibleItems
            if (visibleHeight < 0f) {
                visibleItems.remove(key)
            } else {
                val visibleLeft = maxOf(bounds.left, visibleBounds.left)
                val visibleWidth = minOf(bounds.right, visibleBounds.right) - visibleLeft
                if (visibleWidth < 0f) {
                    visibleItems.remove(key)
                } else if (visibleWidth * visibleHeight / area >= tracker.visibilityRatio) {
                    // The first-seen time is kept while the element stays visible, so dwell time
                    // is measured from when it crossed the threshold.
                    if (visibleItems[key] == null) {
                        visibleItems[key] = ImpressionRecord(
                            key,
                            (tracker.currentTimeProvider.invoke() as Number).toLong()
                        )
                    }
                } else {
                    visibleItems.remove(key)
                }
            }
        }
    }
}
