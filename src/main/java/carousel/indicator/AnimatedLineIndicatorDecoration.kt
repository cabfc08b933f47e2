/*
 * Draws an animated pill-style page indicator near the bottom of a RecyclerView carousel as an
 * ItemDecoration. On each frame onDrawOver takes the item count from
 * CarouselBannerAdapter.currentList when that adapter is attached, or else from adapter.itemCount,
 * and reduces the first visible position modulo that count. It fits the segment sizes to the
 * canvas, derives scroll progress from the first visible child's offset, and draws every segment
 * in the inactive color with the current and next ones widened by progress. It then overlays an
 * active-color line that stretches toward the next slot. dotWidth and expandedWidth are rewritten
 * while drawing, so the sizes carry over between frames.
 */
package carousel.indicator

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerAdapter
import kotlin.math.min

class AnimatedLineIndicatorDecoration(
    private val activeColor: Int,
    private val inactiveColor: Int
) : RecyclerView.ItemDecoration() {
    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint = Paint()
    /**
     * The line's y is parent.height minus half of this value, so it sits 14.5dp above the bottom.
     */
    private val bottomOffset = (unitDp * 29).toInt()

    /**
     * Starting values only. onDrawOver can lower dotWidth through min and always sets
     * expandedWidth to three times it, and because min never raises dotWidth it cannot grow back
     * for the life of this decoration.
     */
    private var dotWidth = unitDp * 15
    private var expandedWidth = unitDp * 45
    /**
     * A 10dp gap between segments.
     */
    private val spacing = unitDp * 5 + unitDp * 5

    init {
        paint.strokeCap = Paint.Cap.ROUND
        // ROUND caps lengthen each line by half the 5dp stroke at both ends.
        paint.strokeWidth = unitDp * 5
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
        val totalLength =
            canvas.width - Math.max(0, itemCount - 1) * spacing - unitDp * 48
        // Example with unitDp = 1, a 360px canvas and 4 items: totalLength = 360 - 30 - 48 = 282
        // and 282 / 6 = 47, so dotWidth stays 15 and expandedWidth becomes 45. The two extra slots
        // in n + 2 leave room for the active segment being three dots wide.
        dotWidth = min(totalLength / (itemCount + 2), dotWidth)
        expandedWidth = dotWidth * 3
        // Centers n + 2 dot widths plus n - 1 gaps in parent.width. In the same example that is
        // (360 - (90 + 30)) / 2 = 120.
        val paddingStart = (parent.width - ((dotWidth * (itemCount + 2)) + spacing * Math.max(
            0,
            itemCount - 1
        ))) / 2f
        val paddingTop = parent.height - bottomOffset / 2f

        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        val activePosition = manager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) return

        val activeChild = manager.findViewByPosition(activePosition) ?: return
        // The fraction of the first visible page scrolled past the left edge: left = -150 on a
        // 300px child gives 0.5, which the interpolator keeps at 0.5.
        val activeOffset = activeChild.left.toFloat() * -1 / activeChild.width.toFloat()
        val progress = interpolator.getInterpolation(activeOffset)
        val actualactivePosition = activePosition % itemCount

        // Draw the inactive line
        paint.color = inactiveColor
        val expandedSpace = expandedWidth - dotWidth
        var left = paddingStart

        for (i in 0 until itemCount) {
            val width = when (i) {
                // The current segment shrinks from expandedWidth to dotWidth as progress goes from
                // 0 to 1 while the next one grows by the same amount. With 3 items and position 2,
                // the next segment is index 0.
                actualactivePosition % itemCount -> dotWidth + expandedSpace * (1 - progress)
                (actualactivePosition + 1) % itemCount -> dotWidth + expandedSpace * progress
                else -> dotWidth
            }
            canvas.drawLine(
                left,
                paddingTop,
                left + width,
                paddingTop,
                paint
            )
            left += width + spacing
        }

        // Draw the active line with progress interpolation
        val progressAdjusted = progress % 100
        paint.color = activeColor

        val padEdge = expandedWidth - dotWidth

        when (progressAdjusted) {
            0f -> {
                // Settled: a single expandedWidth line starts where the current index would sit if
                // every earlier segment were dotWidth wide.
                val startX = paddingStart + actualactivePosition * (dotWidth + spacing)

                canvas.drawLine(
                    startX,
                    paddingTop,
                    startX + expandedWidth,
                    paddingTop,
                    paint
                )
            }

            else -> {
                // Wrapping from the last item to the first: the active line grows in from the left
                // edge while a second line at the far right end shrinks. The 1.2 factor makes the
                // right-hand line vanish at progress 1 / 1.2, about 0.83.
                if (actualactivePosition == itemCount - 1) {
                    canvas.drawLine(
                        paddingStart,
                        paddingTop,
                        paddingStart + (expandedWidth * progressAdjusted),
                        paddingTop,
                        paint
                    )
                    canvas.drawLine(
                        paddingStart + ((dotWidth + spacing) * itemCount) - spacing + padEdge - expandedWidth + (expandedWidth * minOf(
                            1.2f * progressAdjusted,
                            1f
                        )),
                        paddingTop,
                        paddingStart + ((dotWidth + spacing) * itemCount) - spacing + padEdge,
                        paddingTop,
                        paint
                    )
                    return
                } else {
                    val startX = paddingStart + actualactivePosition * (dotWidth + spacing)
                    // In the first half the right end stretches toward the next slot by up to
                    // dotWidth + spacing. In the second half the left end follows, so at progress
                    // 1 the line covers exactly expandedWidth at the next slot.
                    if (progressAdjusted <= 0.5f) {
                        canvas.drawLine(
                            startX,
                            paddingTop,
                            startX + expandedWidth + progressAdjusted * 2 * (dotWidth + spacing),
                            paddingTop,
                            paint
                        )
                    } else {
                        canvas.drawLine(
                            startX + (progressAdjusted - 0.5f) * 2 * (dotWidth + spacing),
                            paddingTop,
                            startX + dotWidth + spacing + expandedWidth,
                            paddingTop,
                            paint
                        )
                    }
                    return
                }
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
