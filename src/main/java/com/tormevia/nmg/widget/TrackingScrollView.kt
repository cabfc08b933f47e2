/*
 * A NestedScrollView that reports how far down its content the visible area reaches, as a
 * percentage, and follows drags in 200-pixel steps. A move event starts tracking and stores the
 * scroll offset, and any other touch action stops it. While tracking, scroll changes advance the
 * stored offset. setListener only resets the stored percentage, and getListener returns null.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class TrackingScrollView : NestedScrollView {
    private var lastScrollPercent = -1

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    /**
     * Gets total height of child scroll view
     *
     * @return total height
     */
    private val scrollRange: Int
        get() {
            var scrollRange = 0
            if (getChildCount() > 0) {
                val child = getChildAt(0)
                scrollRange = child.height
            }
            return scrollRange
        }

    /**
     * Resets the last scroll percentage; the listener itself is not kept
     */
    fun setListener(listener: Any?) {
        lastScrollPercent = -1
    }

    fun getListener(): Any? {
        return null
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
        // lastScrollPercent is only lowered here, and only while it is above zero; setListener
        // sets it back to -1.
        if (lastScrollPercent > 0 && this.scrollPercent < lastScrollPercent) {
            lastScrollPercent = this.scrollPercent
        }
    }

    var isTracking: Boolean = false
    var startScrollY: Int = 0

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        if (isTracking) {
            // Each callback advances startScrollY by at most 200. Starting from 0 with scrollY at
            // 450, the first callback moves it to 200 and the next to 400.
            if (scrollY - startScrollY >= 200) {
                startScrollY += 200
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_MOVE) { //                スクロールを開始した場合は、まだトラッキングしていなかった場合だけトラッキングを開始
            if (!this.isTracking) {
                this.isTracking = true
                this.startScrollY = scrollY
            }
        } else {
            this.isTracking = false
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Returns the percentage of the way down the view the scrollbar is, or -1 if it's unknown.
     */
    val scrollPercent: Int
        get() {
            val scrollRange = this.scrollRange
            if (scrollRange <= 0) {
                return -1
            }

            // This measures to the bottom of the visible area. With scrollY 500, height 1000, no
            // padding and a 3000-pixel child, (1500 / 3000) × 100 gives 50.
            val realScrollY = scrollY + this.height - paddingBottom - paddingTop
            val scrollPercent =
                (realScrollY * 1.0f / scrollRange) * 100

            return scrollPercent.toInt()
        }
}
