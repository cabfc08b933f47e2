package com.tormevia.nmg.utils

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Custom SpanClickLinkMovementMethod which can define Span click region more specifically,
 * user can only click the span region which contains the words
 */
class TextLinkMovementMethod : LinkMovementMethod() {
    /**
     * Only DOWN and UP are checked, so a press or release beyond the last character never reaches
     * the span lookup and cannot fire a link.
     */
    override fun onTouchEvent(widget: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            val layout: Layout = widget.layout
            var touchOffsetX = x - widget.totalPaddingLeft
            val touchOffsetY = y - widget.totalPaddingTop

            // Compute the Offset by taking into account the scrolling
            touchOffsetX += widget.scrollX
            val line = layout.getLineForVertical(touchOffsetY + widget.scrollY)
            // The offset is the character nearest the touch on that line, so a tap in the blank
            // area after the last word maps to text length.
            touchOffsetX = layout.getOffsetForHorizontal(line, touchOffsetX.toFloat())

            // touches past the end of the text are consumed without triggering a span
            if (touchOffsetX >= widget.text.length) {
                // Returning true consumes the event, so the parent does not treat the tap as a
                // normal click either.
                return true
            }
        }
        return super.onTouchEvent(widget, spannable, event)
    }
}
