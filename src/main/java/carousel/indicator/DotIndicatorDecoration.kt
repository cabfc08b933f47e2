/*
 * Draws a centered row of dot page indicators at the bottom of a RecyclerView carousel, outlined
 * in the inactive color, with the current dot filled in the active color. The item count comes
 * from CarouselBannerAdapter.currentList when that adapter is attached, or else from
 * adapter.itemCount, and the first visible position is reduced modulo that count. The filled dot
 * is drawn only when the interpolated scroll progress is exactly 0, which is when the first
 * visible child's left edge is at 0. It therefore disappears mid-swipe and returns once the page
 * settles.
 */
package carousel.indicator

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerAdapter

class DotIndicatorDecoration(
    private val activeColor: Int,
    private val inactiveColor: Int
) : RecyclerView.ItemDecoration() {
    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint = Paint()

    /**
     * 1dp, used both as the outline stroke width and as the gap above the bottom edge.
     */
    private val dotOffset = unitDp * 1
    private val dotSize = unitDp * 9
    private var activeDotSize = unitDp * 9
    /**
     * 7dp between dots.
     */
    private val spacing = unitDp * 6 + unitDp * 1

    init {
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = dotOffset
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val isCarousel = (parent.adapter as? CarouselBannerAdapter) != null
        val ca_adapter = parent.adapter as? CarouselBannerAdapter
        val adapter = parent.adapter ?: return

        val itemCount = if (isCarousel) {
            ca_adapter!!.currentList.size
        } else {
            adapter.itemCount
        }
        if (itemCount <= 1) return

        // Center the indicators
        val totalLength = Math.max(0, itemCount - 1) * spacing + (itemCount * dotSize)
        // Example with unitDp = 1, 4 dots and a 360px parent: 3 * 7 + 4 * 9 = 57, so the row
        // starts at 151.5.
        val paddingStart = (parent.width - totalLength) / 2f
        activeDotSize = dotSize // to change state of dot here, change the active here
        // The dot centers sit 4.5dp + 1dp above the parent's bottom.
        val paddingTop = parent.height - activeDotSize / 2 - dotOffset

        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        val currentPosition = manager.findFirstVisibleItemPosition()
        if (currentPosition == RecyclerView.NO_POSITION) return

        val activeChild = manager.findViewByPosition(currentPosition) ?: return
        val progress = interpolator.getInterpolation(
            activeChild.left.toFloat() * -1 / activeChild.width.toFloat()
        )

        // Position within the real item count
        val actualCurrentPosition = currentPosition % itemCount
        // Draw inactive dots
        paint.color = inactiveColor
        // activeDotSize equals dotSize, so this is 0 and every outlined dot stays 9dp wide
        // whatever the progress.
        val expandedSpace = activeDotSize - dotSize
        var left = paddingStart
        for (i in 0 until itemCount) {
            val width = when (i) {
                (actualCurrentPosition) % itemCount -> dotSize + expandedSpace * (1 - progress)
                (actualCurrentPosition + 1) % itemCount -> dotSize + expandedSpace * progress
                else -> dotSize
            }
            // Each circle is centered in its slot of width w with radius w / 2.
            canvas.drawCircle(left + width / 2, paddingTop, width / 2, paint)
            left += width + spacing
        }

        // Draw active dot
        paint.color = activeColor
        // The active dot is filled, and the style is switched back to STROKE afterwards so the
        // next frame's inactive dots draw as outlines.
        paint.style = Paint.Style.FILL_AND_STROKE
        left = paddingStart + actualCurrentPosition * (dotSize + spacing)
        if (progress % 100 == 0f) {
            canvas.drawCircle(left + activeDotSize / 2, paddingTop, activeDotSize / 2, paint)
        }
        paint.style = Paint.Style.STROKE
    }

    companion object {
        val unitDp =
            android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                1f,
                Resources.getSystem().displayMetrics
            )
    }

}
