/*
 * Draws a row of thin line segments near the bottom of a RecyclerView carousel, one per item, with
 * the current segment in the active color and an active wipe that moves to the next segment during
 * a scroll. getItemOffsets gives every item a negative 36dp bottom offset. On each frame
 * onDrawOver splits the canvas width into equal segments, draws all of them inactive, then
 * overlays the active part based on the first visible child's scroll progress. The item count
 * follows CarouselBannerAdapter.currentList when that adapter is attached, or else
 * adapter.itemCount.
 */
package carousel.indicator

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerAdapter

class LineIndicatorDecoration(
    private val activeColor: Int,
    private val inactiveColor: Int
) : RecyclerView.ItemDecoration() {
    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint = Paint()
    /**
     * The lines' y is parent.height minus half of this value, so they sit 18dp above the bottom.
     */
    private val bottomMargin = (unitDp * 36).toInt()

    /**
     * Starting value only: onDrawOver replaces it with the fitted width before drawing any line.
     */
    private var lineWidth = unitDp * 16
    private val strokeWidth = unitDp * 4

    init {
        // BUTT caps keep each line exactly lineWidth long, where ROUND caps would add half the
        // stroke at both ends.
        paint.strokeCap = Paint.Cap.BUTT
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Applied to every item view in the same way.
        outRect.bottom = -bottomMargin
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
        if (itemCount == 0) return

        // Center the indicators
        val totalLength =
            canvas.width - Math.max(0, itemCount - 1) * strokeWidth - unitDp * 48
        // Example with unitDp = 1, a 360px canvas and 4 items: (360 - 12 - 48) / 4 = 75 per line,
        // with the 4px stroke width reused as the gap.
        lineWidth = totalLength / itemCount
        val totalLineLength = strokeWidth * Math.max(0, itemCount - 1) + lineWidth * itemCount

        // Same example: 3 * 4 + 4 * 75 = 312, so the row starts at 24 on a 360px parent.
        val paddingStart = (parent.width - totalLineLength) / 2f
        val paddingTop = parent.height - bottomMargin / 2f

        // Draw the inactive line
        paint.color = inactiveColor
        val spaceBetweenItems = lineWidth + strokeWidth
        var startX = paddingStart

        // All segments are drawn inactive first so the active strokes below paint over them.
        for (i in 0 until itemCount) {
            canvas.drawLine(
                startX,
                paddingTop,
                startX + lineWidth,
                paddingTop,
                paint
            )
            startX += spaceBetweenItems
        }

        // Animate between active and inactive
        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        val activePosition = manager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) return

        val activeChild = manager.findViewByPosition(activePosition) ?: return
        val activeOffset = activeChild.left.toFloat() * -1 / activeChild.width.toFloat()
        val progress = interpolator.getInterpolation(activeOffset)
        // Maps the adapter position onto the real item count.
        val actualCurrentPosition = activePosition % itemCount

        // Draw the active line with progress interpolation
        val progressAdjusted = progress % 100
        paint.color = activeColor

        // progress normally lies in 0..1, so % 100 leaves it unchanged, and 0f means the page is
        // settled.
        if (progressAdjusted == 0f) {
            // Draw the line for the current position with full width
            val startX = paddingStart + actualCurrentPosition * spaceBetweenItems
            canvas.drawLine(startX, paddingTop, startX + lineWidth, paddingTop, paint)
        } else {
            // Draw two lines: one that disappears gradually
            val currentPositionStartX = paddingStart + actualCurrentPosition * spaceBetweenItems
            val currentPositionLineEndX = currentPositionStartX + lineWidth
            // The current line's left end moves right as progress grows: at 0.5 with 75px lines
            // only the right 37.5px stay active.
            val currentPositionLineStartX = currentPositionStartX + lineWidth * progressAdjusted

            canvas.drawLine(
                currentPositionLineStartX,
                paddingTop,
                currentPositionLineEndX,
                paddingTop,
                paint
            )

            // Draw the next line that appears gradually
            if (actualCurrentPosition < itemCount - 1) {
                val nextPositionStartX =
                    paddingStart + (actualCurrentPosition + 1) * spaceBetweenItems
                // Grows from the next segment's left edge: 37.5px at progress 0.5 and the full
                // 75px at 1.
                val nextPositionLineEndX = nextPositionStartX + lineWidth * progressAdjusted

                canvas.drawLine(
                    nextPositionStartX,
                    paddingTop,
                    nextPositionLineEndX,
                    paddingTop,
                    paint
                )
            }
        }
    }

    companion object {
        /**
         * Pixels per dp from the system display metrics, computed once when the companion is first
         * used.
         */
        val unitDp =
            android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                1f,
                Resources.getSystem().displayMetrics
            )
    }
}
